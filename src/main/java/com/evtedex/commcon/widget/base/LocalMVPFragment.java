/*
 * Base MVP fragment that can wrap a content view in a PageLoadManager for page-load states, with
 * itself as the reload listener. It shows toasts and one WaitDialog at a time by posting to the
 * host activity's UI thread. onDestroyView closes any wait dialog still open.
 */
package com.evtedex.commcon.widget.base;

import android.text.TextUtils;
import android.view.View;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import com.evtedex.commcon.widget.pageload.PageLoadManager;
import com.evtedex.commcon.widget.pageload.PageReloadListener;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.evtedex.commcon.widget.pageload.LoadViewImp;
import com.lib.base.mvp.page.BaseMVPFragment;

/**
 * 通用MVP Fragment基类
 */

public abstract class LocalMVPFragment<P extends BasePresenter<V>, V extends MvpView> extends BaseMVPFragment<P, V> implements PageReloadListener {
    public WaitDialog mWaitDialog;
    /**
     * Stays null unless getPageContentView returns a view, so subclasses must null-check it before
     * use.
     */
    public PageLoadManager mLoadSeverImp;

    /**
     * Subclasses return the view that page-load states should cover. Returning null skips creating
     * mLoadSeverImp.
     */
    public View getPageContentView() {
        return null;
    }

    @Override
    public void initView() {
        View v = getPageContentView();
        if (v != null) {
            // This fragment is the reload listener, so onPageReload receives reload requests from
            // the load view.
            mLoadSeverImp = new PageLoadManager(new LoadViewImp(getContext(), v), this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts through getActivity, so the fragment must still be attached when its view is
        // destroyed.
        dismissWait();
    }

    @Override
    public void showToast(final String msg) {
        // Null or empty messages are ignored and nothing is posted.
        if (TextUtils.isEmpty(msg)) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void showWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed before the new one is shown, so dismissWait
                // reaches the only dialog on screen.
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                // A fresh WaitDialog is shown on the host activity after any earlier one is
                // closed.
                mWaitDialog = WaitDialog.showDialog(getActivity());
            }
        });
    }

    @Override
    public void dismissWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                    // Nulling the field makes a second dismissWait do nothing.
                    mWaitDialog = null;
                }
            }
        });
    }

    /**
     * No-op by default. Subclasses that use mLoadSeverImp override it to reload their data.
     */
    @Override
    public void onPageReload(View view) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
