/*
 * Fragment with two buttons that send a permission open or close command for all apps to the
 * devices passed in its arguments. initView finds the buttons in the inflated content view, and
 * initListener routes their clicks to onClick. initData hands the arguments to the presenter,
 * which needs them before any commit so that it knows which devices to address.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.view.View;
import android.widget.TextView;

import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;

public class SystemSetPermissionFragment extends BaseMVPFragment<SystemSetPermissionFragmentContract.Presenter, SystemSetPermissionFragmentContract.View> implements SystemSetPermissionFragmentContract.View, View.OnClickListener {
    private TextView tvOpen;
    private TextView tvClose;

    @Override
    public void initData() {
        // The arguments must carry the "selectDevices" list that the presenter reads.
        mPresenter.init(getArguments());
    }

    @Override
    public void initListener() {
        tvOpen.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvOpen = mContentView.findViewById(R.id.tv_fragment_system_set_permission_open);
        tvClose = mContentView.findViewById(R.id.tv_fragment_system_set_permission_close);
    }

    @Override
    public void onClick(View v) {
        // Close sends toCommit(false) and open sends toCommit(true); other ids fall through and
        // are ignored.
        switch (v.getId()){
            case R.id.tv_fragment_system_set_permission_close:
                mPresenter.toCommit(false);
                break;
            case R.id.tv_fragment_system_set_permission_open:
                mPresenter.toCommit(true);
                break;
        }
    }

    @Override
    public SystemSetPermissionFragmentContract.Presenter getPresenter() {
        return new SystemSetPermissionFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_set_permission;
    }

    @Override
    public SystemSetPermissionFragmentContract.View getMvpView() {
        return this;
    }

    @Override
    public void showChooseToast() {

    }
}
