package com.almenia.data.bean.eunm.inf;

/**
 * Callback that receives the outcome of a share as one int state.
 */
public interface ShareResultCallback {
    void onShareResult(int state);
}
