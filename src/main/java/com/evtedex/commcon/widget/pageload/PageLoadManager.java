/*
 * Builds a page's three state overlays from a PageLoadView and makes the failed overlay a retry
 * button: a tap swaps it for the loading overlay, then hands control to the reload listener. It
 * sets no starting visibility; callers toggle the public view fields themselves.
 */
package com.evtedex.commcon.widget.pageload;

import android.view.View;

/** Puts the loading / empty / failed overlays of a PageLoadView over its content view; a tap on the failed one reloads. */
public class PageLoadManager {

    public PageLoadView mLoadView;
    public PageReloadListener mListener;
    public View mLoadingView;
    public View mEmptyView;
    public View mFailedView;

    public PageLoadManager(PageLoadView loadView, PageReloadListener listener) {
        mLoadView = loadView;
        mListener = listener;
        // The content view is fetched first because each overlay is built against it.
        View content = loadView.contentView();
        mFailedView = loadView.failedView(content);
        mEmptyView = loadView.emptyView(content);
        mLoadingView = loadView.loadingView(content);
        mFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailedView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.onPageReload(v);
                }
            }
        });
    }
}
