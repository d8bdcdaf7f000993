/*
 * Presenter for the notice dialog; its init has an empty body.
 */
package com.almenia.android.ui.function.yunphone;

public class YunPhoneGetSuccessDialogPresenter extends YunPhoneGetSuccessDialogContract.Presenter{
    @Override
    public void init() {
    }
}
