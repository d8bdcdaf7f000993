package com.evtedex.commcon.widget.pageload;

import android.view.View;

/** Supplies the content view and the failed / empty / loading overlays of a page. */
public interface PageLoadView {

    View contentView();

    View failedView(View contentView);

    View emptyView(View contentView);

    View loadingView(View contentView);
}
