/*
 * Presenter for the message tip dialog; its init has an empty body.
 */
package com.almenia.android.ui.function.yunphone;

public class MsgTipPresenter extends MsgTipContract.Presenter {
    @Override
    public void init() {

    }
}
