package com.almenia.android.ui.function.mime;

/**
 * Holds no state, and init does nothing.
 */
public class EditUserInfoActivityPresenter extends EditUserInfoActivityContract.Presenter {


    @Override
    public void init() {

    }
}
