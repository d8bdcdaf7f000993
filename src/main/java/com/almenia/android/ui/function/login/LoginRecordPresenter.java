/*
 * Presenter for the login record dialog; init does nothing and it keeps no state.
 */
package com.almenia.android.ui.function.login;

public class LoginRecordPresenter extends LoginRecordContract.Presenter {


    public LoginRecordPresenter() {
    }

    @Override
    public void init() {

    }
}
