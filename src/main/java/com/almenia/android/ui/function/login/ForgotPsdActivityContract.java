/*
 * Pairs the password-reset screen's callbacks with its presenter's actions. The activity calls the
 * presenter for the code request, the submit and the visibility toggle. The presenter answers
 * through the View methods.
 */
package com.almenia.android.ui.function.login;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface ForgotPsdActivityContract {

    interface View extends MvpView {

        void setGetCount(int countDownTime);

        void success();

        void toHidePsd(boolean isHidePsd);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();

        public abstract void toCommit(String phone, String psd, String code);

        public abstract void toGetCode(String phone);

        public abstract void toHideShowPsd();
    }
}
