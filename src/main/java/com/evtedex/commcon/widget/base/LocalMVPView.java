/*
 * Provides a custom-view base for MVP screens with the same toast and wait-dialog helpers as the
 * fragment dialog base, but it reaches the UI thread through its own context. Each helper runs
 * only when getContext() is an Activity; in any other context the call is silently ignored.
 * showWait and dismissWait share mWaitDialog, and detaching from the window dismisses it.
 */
package com.evtedex.commcon.widget.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.lib.base.mvp.page.BaseMVPView;


public abstract class LocalMVPView<P extends BasePresenter<V>, V extends MvpView> extends BaseMVPView<P, V> {

    /**
     * Lets dismissWait close the dialog opened by showWait; null when none is showing.
     */
    private WaitDialog mWaitDialog;

    public LocalMVPView(@NonNull Context context) {
        super(context);
    }

    public LocalMVPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalMVPView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void dismissWait() {
        // A context that only wraps an activity fails this check, so nothing is dismissed.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWaitDialog != null) {
                        mWaitDialog.dismiss();
                        mWaitDialog = null;
                    }
                }
            });
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closing the dialog here keeps the wait dialog from outliving the view that opened it.
        dismissWait();
    }

    public void showToast(final String msg) {

        // Null or empty messages are dropped.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ToastUtils.show(msg);

                }
            });
        }
    }

    public void showWait() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Any earlier dialog is closed before the new one is shown, so dismissWait
                    // reaches the only dialog on screen.
                    if (mWaitDialog != null) {
                        mWaitDialog.dismiss();
                    }
                    // The wait dialog is attached to the hosting activity's window.
                    mWaitDialog = WaitDialog.showDialog((Activity) getContext());

                }
            });
        }

    }

}
