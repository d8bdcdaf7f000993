/*
 * Pairs the security screen view, which can jump to login, with a presenter that performs account
 * cancellation.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface AccountSecurityActivityContract {
    interface View extends MvpView {

        void toLoginActivity();
    }
    abstract class Presenter extends BasePresenter<View> {

        public abstract void accountCancellation();

        public abstract void init();
    }
}
