/*
 * Base MVP dialog that needs an Activity as its context and uses it to post toasts and the wait
 * dialog onto the UI thread. showWait closes any earlier WaitDialog before storing the new one,
 * and dismissWait closes and clears it. Overriding dismiss closes the wait dialog as well, so it
 * never stays open after the dialog closes.
 */
package com.evtedex.commcon.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.dialog.MvpDialog;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.dlg.WaitDialog;

public abstract class LocalMVPDialog<P extends BasePresenter<V>, V extends MvpView> extends MvpDialog<P, V> {
    /**
     * Each constructor casts the context to Activity, so a non-Activity context fails with
     * ClassCastException at construction.
     */
    public Activity mActivity;
    private WaitDialog mWaitDialog;

    public LocalMVPDialog(@NonNull Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    public LocalMVPDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mActivity = (Activity) context;
    }

    public LocalMVPDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (Activity) context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Called after super.dismiss, and the wait dialog is closed on the next UI-thread turn.
        dismissWait();
    }

    public void showToast(final String msg) {
        // Posting lets presenter callbacks on worker threads show toasts.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    public void showWait() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed before the new one is shown, so dismissWait
                // reaches the only dialog on screen.
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                // The wait dialog belongs to the host activity's window.
                mWaitDialog = WaitDialog.showDialog(mActivity);
            }
        });
    }

    public void dismissWait() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                    // Clearing the reference turns repeated dismissWait calls into no-ops.
                    mWaitDialog = null;
                }
            }
        });
    }
}
