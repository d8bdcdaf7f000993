/*
 * Full-screen dialog that cannot be cancelled by the back key or outside taps. It counts down
 * toward exiting, lets the user stay or exit, and reports to a TimeOutDialogListener. initData
 * starts the presenter's countdown, which calls toSetCountDownTv on each tick and toExit at the
 * end. initView must run before initListener, because the listener setup uses the views found
 * there.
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
import com.almenia.android.ui.function.yunphone.inf.TimeOutDialogListener;

import me.jessyan.autosize.AutoSizeConfig;

public class TimeOutDialog extends MvpDialog<TimeOutDialogContract.Presenter,TimeOutDialogContract.View> implements TimeOutDialogContract.View,View.OnClickListener {

    private FrameLayout flRoot;
    private FrameLayout flMain;
    private TextView tvExit;
    private TextView tvGoon;
    private TimeOutDialogListener listener;
    private Context context;


    public TimeOutDialog(@NonNull Context context, TimeOutDialogListener listener) {
        super(context, R.style.dialog_style1);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Sets a 1280x800 design size in landscape and 800x1280 in portrait on the shared
            // AutoSizeConfig.
            AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
        }else{
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
        }
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Replaces all earlier window flags with FLAG_LAYOUT_IN_SCREEN alone.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);
        // The back key and outside taps are ignored, so user-driven closing happens only through
        // onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // flMain gets a listener with no matching case, so taps on it do nothing.
        flMain.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvGoon.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_timeout_root);
        flMain = findViewById(R.id.fl_dlg_timeout_main);
        tvExit = findViewById(R.id.tv_dlg_timeout_exit);
        tvGoon = findViewById(R.id.tv_dlg_timeout_goon);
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
            // A background tap and the stay button both report dismiss to the listener and close
            // the dialog.
            case R.id.fl_dlg_timeout_root: {//取消
                listener.dismiss();
                dismiss();
            }
            break;
            case R.id.tv_dlg_timeout_exit: {//取消
                // Exit only reports exit to the listener; the dialog itself is not dismissed here.
                if(listener!=null){
                    listener.exit();
                }
            }
            break;
            case R.id.tv_dlg_timeout_goon: {//确定
               listener.dismiss();
                dismiss();
            }
            break;
        }
    }

    @Override
    public void toExit() {
        if (listener != null) {
            listener.exit();
        }
    }

    @Override
    public void toSetCountDownTv(int MaxTime) {
        if (tvExit != null && context != null) {
            // Example: MaxTime 7 shows the exit_now text followed by "(7S)". This is skipped if
            // tvExit has not been found yet.
            tvExit.setText(context.getResources().getString(R.string.exit_now) + "("+MaxTime+"S)");
        }

    }



    @Override
    public TimeOutDialogContract.Presenter getPresenter() {
        return new TimeOutDialogPresenter();
    }

    @Override
    public void initData() {
        // Starts the presenter's once-per-second countdown, which drives toSetCountDownTv and then
        // toExit.
        mPresenter.init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dlg_time_out;
    }

    @Override
    public TimeOutDialogContract.View getMvpView() {
        return this;
    }
}
