/*
 * Base fragment with toast and wait-dialog helpers that post to the host activity's UI thread.
 * showWait keeps one WaitDialog reference and closes any earlier one first, and dismissWait closes
 * and clears it. onDestroyView calls dismissWait, so a spinner does not stay on screen after the
 * fragment's view is gone.
 */
package com.evtedex.commcon.widget.base;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.lib.base.mvp.page.BaseFragment;

/**
 * 通用Fragment基类
 */

public abstract class LocalFragment extends BaseFragment {
    private WaitDialog mWaitDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This posts through getActivity, so it relies on the fragment still being attached at
        // this point.
        dismissWait();
    }

    public void showToast(final String msg) {
        // getActivity returns null once the fragment is detached, so calling this afterwards
        // throws NullPointerException.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    public void showWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed before the new one is shown, so dismissWait
                // reaches the only dialog on screen.
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                mWaitDialog = WaitDialog.showDialog(getActivity());
            }
        });
    }

    public void dismissWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                    // Nulling the field makes later dismissWait calls harmless no-ops.
                    mWaitDialog = null;
                }
            }
        });
    }
}
