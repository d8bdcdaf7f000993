/*
 * Contract for the login record dialog: an empty view interface and a presenter whose only hook is
 * init.
 */
package com.almenia.android.ui.function.login;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface LoginRecordContract {

    interface View extends MvpView {
    }

    abstract class Presenter extends BasePresenter<LoginRecordContract.View> {
        public abstract void init();
    }
}
