/*
 * Full-screen dialog with a title, a message, a cancel button and an OK button, where OK can stay
 * disabled during a countdown driven by CommonDialogPresenter. The constructor only stores values.
 * doSomethingBeforeInitView styles the status bar and window, initView and initListener bind the
 * views, and initData fills the texts, disables OK and passes isCommitFive to the presenter. The
 * presenter then drives OK through setCommitCutDown until the count reaches zero and OK becomes
 * clickable. OK calls the listener's commit before dismissing, while cancel and taps on the
 * background only dismiss.
 */
package com.almenia.android.ui.function.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import app.mvp.dialog.MvpDialog;

import com.almenia.android.R;

/**
 * 公共弹窗，确定按钮可带五秒倒计时
 */
public class CommonDialog extends MvpDialog<CommonDialogContract.Presenter,CommonDialogContract.View> implements CommonDialogContract.View, View.OnClickListener {

    private FrameLayout flRoot;
    private FrameLayout flMain;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;

    private CommonDialogListener listener;
    private String title;
    private String content;
    private boolean isCommitFive;
    private Context context;

    /**
     * context must be an Activity, because doSomethingBeforeInitView and dismiss both cast it to
     * one for ImmersionBar. listener may be null, in which case OK just dismisses.
     */
    public CommonDialog(@NonNull Context context, String title, String content, boolean isCommitFive, CommonDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.isCommitFive = isCommitFive;
    }

    @Override
    public void dismiss() {
        // Runs on the host activity before super.dismiss(), and is reached from the root tap,
        // cancel and OK. It sets statusBarDarkFont(true), where doSomethingBeforeInitView set
        // statusBarDarkFont(false).
        ImmersionBar.with((Activity) context)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        super.dismiss();
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        ImmersionBar.with((Activity)context)
                .statusBarColor(R.color.barColor)
                .statusBarDarkFont(false)
                .init();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // A zero dim and a match-parent window let the layout itself cover the screen. Back
        // presses and outside touches cannot cancel it, so only the clicks handled in onClick
        // close it.
        wlp.dimAmount = 0.0f;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        tvTitle.setText(title);
        tvContent.setText(content);
        // OK stays disabled until the presenter delivers a count of zero. That happens at once
        // when isCommitFive is false, or after the ticks when it is true.
        tvOk.setClickable(false);
        mPresenter.setIsCommitFive(isCommitFive);
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // flMain gets a listener but has no case in onClick, which makes it consume its taps, so
        // touches on the dialog panel never reach flRoot and dismiss it.
        flMain.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_common_root);
        flMain = findViewById(R.id.fl_dlg_common_main);
        tvTitle = findViewById(R.id.tv_dlg_common_title);
        tvContent = findViewById(R.id.tv_dlg_common_content);
        tvCancel = findViewById(R.id.tv_dlg_common_cancel);
        tvOk = findViewById(R.id.tv_dlg_common_ok);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_dlg_common_root:
            case R.id.tv_dlg_common_cancel:
                dismiss();
                break;
            case R.id.tv_dlg_common_ok:
                if(listener != null) {
                    listener.commit();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_common;
    }

    @Override
    public CommonDialogContract.Presenter getPresenter() {
        return new CommonDialogPresenter();
    }

    @Override
    public CommonDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setInfo(String title, String content) {

    }

    @Override
    public void setCommitCutDown(int cutDown) {
        // A positive count keeps OK unclickable and appends the seconds, so 3 shows the ok string
        // followed by "(3)". Zero or below enables OK and restores the plain label in the active
        // colour.
        if(cutDown > 0) {
            tvOk.setClickable(false);
            tvOk.setTextColor(Color.parseColor("#6d7278"));
            tvOk.setText(getContext().getResources().getString(R.string.ok) + "("+cutDown+")");
        } else {
            tvOk.setClickable(true);
            tvOk.setTextColor(Color.parseColor("#007dff"));
            tvOk.setText(getContext().getResources().getString(R.string.ok));
        }
    }
}
