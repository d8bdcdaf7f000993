/*
 * Shows a full-screen dialog asking whether to delete one login record, with the account shown in
 * a highlighted color. The window is set up before the views are built: no dimming, match-parent
 * size, and no cancelling by the back key or by outside touches. Tapping the root area, the close
 * icon or cancel only dismisses the dialog; confirm calls the callback and then dismisses. The
 * presenter and the toast and wait methods do nothing.
 */
package com.almenia.android.ui.function.login;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mvp.dialog.MvpDialog;

import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.LoginRecordItemBean;

/**
 * 登陆记录删除对话框
 */
public class LoginRecordDelDialog extends MvpDialog<LoginRecordContract.Presenter, LoginRecordContract.View>
        implements LoginRecordContract.View, View.OnClickListener {

    private LoginRecordDelCallback callback;
    private LoginRecordItemBean loginRecordItemBean;
    private FrameLayout flRoot;
    private FrameLayout flMain;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    
    public LoginRecordDelDialog(@NonNull Context context, LoginRecordItemBean loginRecordItemBean, LoginRecordDelCallback callback) {
        super(context, R.style.fullscreen_dialog);
        this.loginRecordItemBean = loginRecordItemBean;
        this.callback = callback;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        Window window = getWindow();
        // Removes the decor padding so the match-parent layout covers the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        window.setGravity(Gravity.CENTER);
        //阴影透明度   范围0-1     0表示完全透明
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        params.dimAmount = 0.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The assignment replaces every existing flag with FLAG_LAYOUT_IN_SCREEN alone, rather
        // than adding to them.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(params);

        setCancelable(false);//外部点击事件屏蔽
        setCanceledOnTouchOutside(false);//点击外部不取消
    }

    @Override
    public void initData() {
        if (loginRecordItemBean != null) {
            // A blank account gives an empty highlighted span; Html.fromHtml turns the font tags
            // into colored text.
            String content = "<font color='#252525'>确定要删除</font>" +
                    "<font color='#5a7bfa'>" + (!StringUtil.isBlank(loginRecordItemBean.account) ? loginRecordItemBean.account : "") + "</font>" +
                    "<font color='#252525'>账号记录吗？</font>";
            tvContent.setText(Html.fromHtml(content));
        }
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // flMain has a listener but no case in onClick, so taps on the inner panel are consumed
        // and do not reach the root, which would dismiss.
        flMain.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_login_record_root);
        flMain = findViewById(R.id.fl_dlg_login_record_main);
        ivClose = findViewById(R.id.iv_dlg_login_record_close);
        tvTitle = findViewById(R.id.tv_dlg_login_record_title);
        tvContent = findViewById(R.id.tv_dlg_login_record_content);
        tvCancel = findViewById(R.id.tv_dlg_login_record_cancel);
        tvConfirm = findViewById(R.id.tv_dlg_login_record_confirm);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.fl_dlg_login_record_root:
            case R.id.iv_dlg_login_record_close:
            case R.id.tv_dlg_login_record_cancel:
                dismiss();
                break;
            case R.id.tv_dlg_login_record_confirm:
                if (callback != null) {
                    // With a null callback, confirm only dismisses the dialog.
                    callback.confirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public LoginRecordContract.Presenter getPresenter() {
        // Returns a new presenter on each call; the presenter does nothing.
        return new LoginRecordPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_login_record_del;
    }

    @Override
    public com.almenia.android.ui.function.login.LoginRecordContract.View getMvpView() {
        return this;
    }
}
