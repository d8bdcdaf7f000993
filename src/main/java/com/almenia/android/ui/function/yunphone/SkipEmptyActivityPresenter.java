/*
 * Presenter with no behavior of its own beyond BasePresenter, created by SkipEmptyActivity.
 */
package com.almenia.android.ui.function.yunphone;

public class SkipEmptyActivityPresenter extends SkipEmptyActivityContract.Presenter {
}
