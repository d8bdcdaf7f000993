/*
 * Shows a full-screen notice dialog that the user cannot cancel and that closes only when its
 * accept text is tapped. Window setup matches the full-screen image dialog: padding removed, no
 * dimming, window sized to the screen and flags replaced by FLAG_LAYOUT_IN_SCREEN. initView finds
 * the root, main frame and accept views that initListener needs, so it must run first. The
 * presenter has no logic.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mvp.dialog.MvpDialog;

import com.almenia.android.R;

public class YunPhoneGetSuccessDialog extends MvpDialog<YunPhoneGetSuccessDialogContract.Presenter,YunPhoneGetSuccessDialogContract.View> implements YunPhoneGetSuccessDialogContract.View, View.OnClickListener {
    private FrameLayout flRoot;
    private FrameLayout flMain;
    private TextView tvAccept;
    /**
     * No listener is taken, so the caller gets no callback from this class when the user accepts.
     */
    public YunPhoneGetSuccessDialog(@NonNull Context context) {
        super(context,R.style.dialog_style1);
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        Window dialogWindow=getWindow();
        //去掉dialog默认的padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        //设置dialog的背景  0为透明
        layoutParams.dimAmount = 0f;
        //宽度全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度全屏
        layoutParams.height= WindowManager.LayoutParams.MATCH_PARENT;
        //布局占满整个屏幕
        layoutParams.flags= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dialogWindow.setAttributes(layoutParams);
        // Back key and outside touches are both disabled, leaving the accept text as the only way
        // to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // The root and main frame also get this listener, but onClick ignores their ids, so taps
        // on the card or background are consumed without closing.
        flMain.setOnClickListener(this);
        tvAccept.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot= (FrameLayout) findViewById(R.id.fl_dlg_get_success_root);
        flMain=findViewById(R.id.fl_dlg_get_success_main);
        tvAccept=findViewById(R.id.tv_dlg_get_success_accept);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_phone_get_success;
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
    public YunPhoneGetSuccessDialogContract.Presenter getPresenter() {
        return new YunPhoneGetSuccessDialogPresenter();
    }

    @Override
    public YunPhoneGetSuccessDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int vId=v.getId();
        if(vId == R.id.tv_dlg_get_success_accept){
            dismiss();
        }
    }

    @Override
    public void toExit() {

    }
}
