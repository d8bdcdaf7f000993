/*
 * Shows the account security menu and sends each row to its screen. Password change opens
 * ChangePsdActivity only when the stored user info has a non-blank phone number, and otherwise
 * opens BindPhoneActivity. Account cancellation first asks for confirmation through HintWDialog.
 * On confirm, the presenter calls the server, and after a successful call it calls
 * toLoginActivity, which opens login and closes the other activities.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.activity.ActivityStack;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.android.ui.function.yunphone.BindPhoneActivity;
import com.almenia.android.widget.HintWDialog;
import com.almenia.data.model.UserManager;

public class AccountSecurityActivity extends LocalMVPActivity<AccountSecurityActivityContract.Presenter, AccountSecurityActivityContract.View> implements AccountSecurityActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private FrameLayout flChangePsd,flLoginLog;
    private FrameLayout mBtnAccountCancellation;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }
    @Override
    public void initData() {
    }
    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        flChangePsd.setOnClickListener(this);
        flLoginLog.setOnClickListener(this);
        mBtnAccountCancellation.setOnClickListener(this);
    }
    @Override
    public void initView() {
        ivBack=findViewById(R.id.iv_activity_account_security_back);
        flChangePsd=findViewById(R.id.fl_activity_account_security_change_psd);
        flLoginLog=findViewById(R.id.fl_activity_account_security_login_log);
        mBtnAccountCancellation = findViewById(R.id.btn_account_cancellation);
    }

    /**
     * Only the dialog's submit reaches the presenter, so the cancellation request is sent after
     * the user confirms and never on the first tap.
     */
    private HintWDialog.CallBack mHintAccountCancelCallBack = new HintWDialog.CallBack() {
        @Override
        public void submit() {
            mPresenter.accountCancellation();
        }
    };

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through to default and do nothing.
        switch (v.getId()){
            case R.id.btn_account_cancellation:{//账号注销
                new HintWDialog(this, "账号注销", "账号注销后视为放弃该账号，注销账号后当 前登录方式也无法注册新账号", mHintAccountCancelCallBack).show();
                break;
            }
            case R.id.iv_activity_account_security_back:
                finish();
                break;
            case R.id.fl_activity_account_security_change_psd:
                //判断账户安全中是否设置了手机号
                boolean isSetPhone = !StringUtil.isBlank(UserManager.getInstance().getUserInfo().MobilePhone);
                if (isSetPhone) {
                    ChangePsdActivity.toActivity(this);
                } else {
                    BindPhoneActivity.toActivity(this);
                }
                break;
            case R.id.fl_activity_account_security_login_log:
                LoginLogActivity.toActivity(this);
                break;
            default:
                break;
        }
    }
    /**
     * Login is started before anything is finished, so the app still has a screen to show.
     * finishAllExcept is then given LoginActivity, so that class is kept while this screen and the
     * others are finished.
     */
    @Override
    public void toLoginActivity() {
        LoginActivity.toActivity(this);
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }
    @Override
    public AccountSecurityActivityContract.Presenter getPresenter() {
        return new AccountSecurityActivityPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }
    @Override
    public AccountSecurityActivityContract.View getMvpView() {
        return this;
    }
}
