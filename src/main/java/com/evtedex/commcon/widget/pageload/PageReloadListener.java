package com.evtedex.commcon.widget.pageload;

import android.view.View;

/** Called when the user taps the failed overlay to load the page again. */
public interface PageReloadListener {

    void onPageReload(View view);
}
