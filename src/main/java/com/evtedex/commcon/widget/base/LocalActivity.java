/*
 * Base activity that sets the status bar colour when the view is initialised and offers toast and
 * wait-dialog helpers. The WaitDialog reference is replaced by showWait and cleared by
 * dismissWait, and both post to the UI thread so they can be called from worker threads. onDestroy
 * closes any dialog still open.
 */
package com.evtedex.commcon.widget.base;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.lib.base.mvp.page.BaseActivity;

public abstract class LocalActivity extends BaseActivity {
    private WaitDialog mWaitDialog;


    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforeInitView();
    }

    @Override
    public void initView() {
        // Sets the primary colour on the status bar, fits content to the system windows and
        // adjusts the layout for the soft keyboard.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).keyboardEnable(true).init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so a wait dialog left open by the page is closed when the
        // activity goes away.
        dismissWait();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showWait() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed before the new one is shown, so dismissWait
                // reaches the only dialog on screen.
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                mWaitDialog = WaitDialog.showDialog(LocalActivity.this);
            }
        });
    }

    public void dismissWait() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                    // Nulling the field makes repeated dismissWait calls no-ops.
                    mWaitDialog = null;
                }
            }
        });
    }


}
