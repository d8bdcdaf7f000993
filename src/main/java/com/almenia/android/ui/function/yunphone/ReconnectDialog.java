/*
 * Shows a full-screen prompt that cannot be cancelled with the back key or by tapping outside. It
 * lets the user either reconnect or leave, and reports the choice to a ReconnectDialogListener.
 * Setup is split across overrides of MvpDialog hooks. initListener uses the views that initView
 * finds, so initView must run first. The contract's toExit and toSetCountDownTv let a presenter
 * report a cancel or refresh the exit label with a number.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mvp.dialog.MvpDialog;

import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.ReconnectDialogListener;

import me.jessyan.autosize.AutoSizeConfig;

public class ReconnectDialog extends MvpDialog<ReconnectDialogContract.Presenter,ReconnectDialogContract.View> implements ReconnectDialogContract.View,View.OnClickListener {

    private FrameLayout flRoot;
    private FrameLayout flMain;
    private TextView tvExit;
    private TextView tvGoon;
    private ReconnectDialogListener listener;
    /**
     * Kept to read the current orientation and string resources.
     */
    private Context context;


    public ReconnectDialog(@NonNull Context context, ReconnectDialogListener listener) {
        super(context, R.style.dialog_style1);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // Landscape selects an 812x375 design size and portrait 375x812. AutoSizeConfig is a
        // shared singleton, so this setting stays in effect beyond this dialog until something
        // resets it.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            AutoSizeConfig.getInstance().setDesignWidthInDp(812).setDesignHeightInDp(375);
        }else{
            AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(812);
        }
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // No dimming behind the dialog, and the window fills the screen in both directions.
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Plain assignment replaces every window flag set earlier, leaving only
        // FLAG_LAYOUT_IN_SCREEN.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);
        // The back key and outside taps cannot close it, so user-driven closing happens only
        // through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // flMain gets a listener but has no case in onClick, so taps on it do nothing.
        flMain.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvGoon.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_reconnect_root);
        flMain = findViewById(R.id.fl_dlg_reconnect_main);
        tvExit = findViewById(R.id.tv_dlg_reconnect_exit);
        tvGoon = findViewById(R.id.tv_dlg_reconnect_goon);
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background behaves the same as the exit button: cancel is reported, then
            // the dialog closes.
            case R.id.fl_dlg_reconnect_root: {//取消
                listener.cancel();
                dismiss();
            }
            break;
            case R.id.tv_dlg_reconnect_exit: {//取消
                listener.cancel();
                dismiss();
            }
            break;
            case R.id.tv_dlg_reconnect_goon: {//确定
                // Reconnect is reported only when a listener exists, but the dialog is dismissed
                // either way.
                if (listener != null) {
                    listener.reconnect();
                }
                dismiss();
            }
            break;
        }
    }

    @Override
    public void toExit() {
        if (listener != null) {
            listener.cancel();
        }
    }

    @Override
    public void toSetCountDownTv(int MaxTime) {
        // Example: MaxTime 5 shows the exit_now text followed by "(5)". Nothing happens if this is
        // called before initView has found tvExit.
        if (tvExit != null && context != null) {
            tvExit.setText(context.getResources().getString(R.string.exit_now) + "("+MaxTime+")");
        }

    }

    @Override
    public ReconnectDialogContract.Presenter getPresenter() {
        return new ReconnectDialogPresenter();
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.dlg_reconnect;
    }

    @Override
    public ReconnectDialogContract.View getMvpView() {
        return this;
    }
}
