/*
 * Provides a frameless, bottom-anchored dialog fragment base for MVP screens, with a page-load
 * manager, a toast helper and one tracked wait dialog. onCreate picks the no-frame style. initView
 * builds the PageLoadManager only when a subclass supplies content. onStart resizes the window
 * each time it becomes visible. showWait and dismissWait both post to the activity's UI thread and
 * share mWaitDialog, so only one wait dialog is tracked at a time, and onDestroyView closes it.
 */
package com.evtedex.commcon.widget.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import com.evtedex.commcon.widget.pageload.PageLoadManager;
import com.evtedex.commcon.widget.pageload.PageReloadListener;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.evtedex.commcon.widget.pageload.LoadViewImp;
import com.lib.base.mvp.page.BaseMVPFragmentDialog;


public abstract class LocalMVPFragmentDialog<P extends BasePresenter<V>, V extends MvpView> extends BaseMVPFragmentDialog<P, V> implements PageReloadListener {
     /**
      * Stays null unless getPageContentView returns a view, so callers must check it before use.
      */
     public PageLoadManager mLoadSeverImp;
    private WaitDialog mWaitDialog;

    /**
     * Reload hook handed to PageLoadManager as its listener; it does nothing unless a subclass
     * overrides it.
     */
    @Override
    public void onPageReload(View view) {
    }

    public void dismissWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                    // Clearing the field makes a later dismissWait with nothing showing a no-op.
                    mWaitDialog = null;
                }
            }
        });
    }

    @Override
    public void initView() {
        View pageContentView = getPageContentView();
        if(pageContentView != null ){
            // The fragment itself is passed as the reload listener, so reload events arrive at
            // onPageReload.
            mLoadSeverImp = new PageLoadManager(new LoadViewImp(getContext(),pageContentView), this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.dlg_defualt);
    }

    /**
     * Subclasses override this to opt into page-load states; the default null skips building
     * mLoadSeverImp.
     */
    public View getPageContentView(){
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissWait();
    }

    public abstract int getHeight();

    /**
     * Default fills the screen width; subclasses may return a pixel size or another LayoutParams
     * constant.
     */
    public int getWidth(){
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // A transparent background lets only the layout's own shape show, and dimAmount 0 below
        // leaves the content behind undimmed.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs on every onStart, so getWidth and getHeight are read again each time the dialog is
        // shown; BOTTOM gravity pins the window to the lower edge.
        wl.width = getWidth();
        wl.height = getHeight();
        wl.gravity = Gravity.BOTTOM;
        wl.dimAmount = 0f;
        window.setAttributes(wl);
    }


    public void showToast(final String msg) {

        // Null or empty messages are dropped without posting anything to the UI thread.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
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
}
