/*
 * Lets the user pick apps from a list and switch a permission on or off for them across the
 * selected devices. The presenter gets the fragment arguments (the device list), loads the app
 * list and keeps the selection. It pushes updates back through setList, setAdapterMap and
 * setSelectCount. User actions go the other way: search, item taps, select all, invert, and open
 * or close are forwarded to the presenter, which decides whether to commit, ask for a choice, or
 * open the permission list.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.toast.ToastUtils;
import app.widget.dialog.LoadingDialogManager;

import com.base.cmd.data.resp.CmdAppInfo;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.StringUtil;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.android.ui.function.toolsbox.batch.BatchSelectAppRvAdapter;
import com.almenia.data.bean.Event;

import java.util.HashMap;

/**
 * Passive view: it keeps no selection state of its own, and the adapter only shows the map the
 * presenter hands it.
 */
public class AppSetPermissionFragment extends BaseMVPFragment<AppSetPermissionFragmentContract.Presenter, AppSetPermissionFragmentContract.View>
        implements AppSetPermissionFragmentContract.View, View.OnClickListener {
    private EditText etSearch;
    private TextView tvCheckAll;
    private TextView tvInvert;

    private RecyclerView recyclerView;
    private TextView tvSelectCount;
    private TextView tvOpen;
    private TextView tvClose;

    private BatchSelectAppRvAdapter mAdapter;

    @Override
    public void initData() {
        // The presenter is given the arguments Bundle from AppPermissionActivity, which carries
        // the merged "selectDevices" list.
        mPresenter.init(getArguments());

        // Starts the counter at zero until the presenter reports a selection.
        setSelectCount(0);
    }

    /**
     * Posted to the UI thread because the presenter may call it from a background callback. The
     * cast needs the fragment to be attached to an Activity at the time of the call.
     */
    @Override
    public void dismissWait() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.getInstance().dismissLoading();
            }
        });
    }

    @Override
    public void showWait() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.getInstance().showLoading(getContext());
            }
        });
    }

    @Override
    public void initListener() {
        tvOpen.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvCheckAll.setOnClickListener(this);
        tvInvert.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides the search key, IME_ACTION_UNSPECIFIED is accepted so that an Enter with
                // no set action also runs the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // An empty field sends "", which setList treats as no filter and shows every
                    // app.
                    String keyword = "";

                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        keyword = v.getText().toString();
                    }
                    mPresenter.setKeyword(keyword);
                    KeyboardUtils.hideSoftInput(etSearch);
                    return true;
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped CmdAppInfo is looked up by position in the adapter's current filtered
                // data, not in the presenter's full map.
                mPresenter.itemClick(mAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void initView() {
        // Sets dark status and navigation bar icons and tracks the soft keyboard. Each show or
        // hide is broadcast as a ChatYTran event, carrying whether the keyboard is up, for other
        // screens that adjust their layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.tran).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                Event.post(new Event.ChatYTran(isPopup));
            }
        }).keyboardEnable(true).init();

        etSearch = mContentView.findViewById(R.id.et_fragment_appset_permission_search);
        tvCheckAll = mContentView.findViewById(R.id.tv_fragment_appset_permission_check_all);
        tvInvert = mContentView.findViewById(R.id.tv_fragment_appset_permission_invert);
        recyclerView = mContentView.findViewById(R.id.rv_fragment_appset_permission_list);
        tvSelectCount = mContentView.findViewById(R.id.tv_fragment_appset_permission_select_count);
        tvOpen = mContentView.findViewById(R.id.tv_fragment_appset_permission_open);
        tvClose = mContentView.findViewById(R.id.tv_fragment_appset_permission_close);

        // The adapter is created here, before initListener attaches its item listener.
        mAdapter = new BatchSelectAppRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Open and close both commit through the same presenter call, with true or false for the
     * permission state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_appset_permission_open://开启
                mPresenter.toCommit(true);
                break;
            case R.id.tv_fragment_appset_permission_close://关闭
                mPresenter.toCommit(false);
                break;
            case R.id.tv_fragment_appset_permission_check_all://全选
                mPresenter.checkAll();
                break;
            case R.id.tv_fragment_appset_permission_invert://反选
                mPresenter.invert();
                break;
            default:
                break;
        }
    }

    /**
     * The count is updated even if the adapter is not yet created; the map is then handed to the
     * adapter and every row is redrawn to show its checked state.
     */
    @Override
    public void setAdapterMap(HashMap<String, CmdAppInfo> selectApp) {
        setSelectCount(selectApp.size());
        if (mAdapter != null) {
            mAdapter.setAdapterMap(selectApp);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSelectCount(int count) {
        // The prefix reads "selected:" followed by the number.
        tvSelectCount.setText("已选择：" + count);
    }

    /**
     * Runs on the UI thread. An empty appInfos map leaves the current rows untouched; otherwise
     * every row is removed, last first, and the list is rebuilt.
     */
    @Override
    public void setList(HashMap<String, CmdAppInfo> appInfos, String keyword) {

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && appInfos.size() > 0) {
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                            mAdapter.removeAt(i);
                        }
                    }
                    // Rows follow the HashMap's iteration order, so their order is not fixed. A
                    // non-blank keyword keeps only apps whose name contains it as an exact,
                    // case-sensitive substring.
                    for (CmdAppInfo value : appInfos.values()) {
                        if (!StringUtil.isBlank(keyword)) {
                            if (value.name.contains(keyword)) {
                                mAdapter.addData(value);
                            }
                        } else {
                            mAdapter.addData(value);
                        }
                    }
                }
            }
        });

    }

    /**
     * Opens PermissionListActivity with an empty Bundle, so it receives no device or app data from
     * here.
     */
    @Override
    public void toPermissionList() {
        PermissionListActivity.toActivity(getContext(), new Bundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appset_permission;
    }

    @Override
    public AppSetPermissionFragmentContract.Presenter getPresenter() {
        return new AppSetPermissionFragmentPresenter();
    }

    @Override
    public AppSetPermissionFragmentContract.View getMvpView() {
        return this;
    }

    @Override
    public void showChooseToast() {
        ToastUtils.show(getResources().getString(R.string.please_choose_app));
    }
}
