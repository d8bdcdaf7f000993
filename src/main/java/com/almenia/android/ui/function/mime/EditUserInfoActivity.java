/*
 * Shows the user's nickname and routes to the nickname, password and account-management screens.
 * Each time the screen resumes, the presenter reads the cached user info and pushes the name back
 * through setName; this is how an edit made on EditNicknameActivity reaches tvNickName. initView
 * must assign the views before initListener attaches the click handler to them.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;

public class EditUserInfoActivity extends LocalMVPActivity<EditUserInfoActivityContract.Presenter, EditUserInfoActivityContract.View> implements EditUserInfoActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private FrameLayout flNickname;
    private TextView tvNickName;
    private FrameLayout flEditPsd;
    private FrameLayout flAccountManagement;

    public static void toActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EditUserInfoActivity.class));
    }


    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    /**
     * Nothing is loaded here; the name is filled in onResume, which also runs on first display.
     */
    @Override
    public void initData() {

    }

    /** The presenter shows the nickname each time the screen is shown, so a saved edit appears on return. */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.init();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        flNickname.setOnClickListener(this);
        flEditPsd.setOnClickListener(this);
        flAccountManagement.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_activity_edit_userinfo_back);
        flNickname = findViewById(R.id.fl_activity_edit_userinfo_change_nickname);
        tvNickName = findViewById(R.id.tv_activity_edit_userinfo_nickname);
        flEditPsd = findViewById(R.id.fl_activity_edit_userinfo_change_psd);
        flAccountManagement = findViewById(R.id.fl_activity_edit_userinfo_account_management);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four views; the view id picks the action, and ids not listed are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_activity_edit_userinfo_back:
                finish();
                break;
            case R.id.fl_activity_edit_userinfo_change_nickname:
                // The nickname screen is started without a request code; its result comes back
                // only through the cached user info read in onResume.
                EditNicknameActivity.toActivity(this);
                break;
            case R.id.fl_activity_edit_userinfo_change_psd:
                //修改密码
                ChangePsdActivity.toActivity(this);
                break;
            case R.id.fl_activity_edit_userinfo_account_management:
                //账号管理
                AccountManageActivity.toActivity(this);
                break;
        }

    }

    @Override
    public void setName(String nickname) {
        // Called by the presenter on each resume; a null name leaves the TextView empty.
        tvNickName.setText(nickname);
    }

    @Override
    public EditUserInfoActivityContract.Presenter getPresenter() {
        // Each call builds a new presenter, which holds no state of its own.
        return new EditUserInfoActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public EditUserInfoActivityContract.View getMvpView() {
        return this;
    }
}
