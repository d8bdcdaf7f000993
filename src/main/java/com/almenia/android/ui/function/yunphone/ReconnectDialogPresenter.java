/*
 * Presenter for the reconnect dialog. Its init has an empty body, and its unsubscribe only defers
 * to the base class.
 */
package com.almenia.android.ui.function.yunphone;

public class ReconnectDialogPresenter extends ReconnectDialogContract.Presenter {

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void init() {

    }
}
