/*
 * Builds the page-state views from layout resources. contentView returns the container given at
 * construction. Each other method inflates a fresh view, attaches it to the supplied container
 * through addView and returns it. The failed and empty views start hidden, while the loading view
 * is attached visible.
 */
package com.evtedex.commcon.widget.pageload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evtedex.commcon.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 加载
 */
public class LoadViewImp extends BaseLoadViewImp {

    public LoadViewImp(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public View contentView() {
        return mContentView;
    }

    @Override
    public View failedView(View contentView) {
        // Inflated without a root, so the view has no layout params until addView attaches it and
        // sets them.
        View failedView = LayoutInflater.from(mContext).inflate(R.layout.view_page_error, null);
        failedView.setVisibility(View.GONE);
        addView(failedView, contentView);
        return failedView;
    }

    @Override
    public View emptyView(View contentView) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_page_empty, null);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, contentView);
        return emptyView;
    }

    @Override
    public View loadingView(View contentView) {
        View loadView = LayoutInflater.from(mContext).inflate(R.layout.view_page_load, null);
        GifImageView image = loadView.findViewById(R.id.page_load);
        addView(loadView,contentView);
        return loadView;
    }
}
