/*
 * Links the password change view, which shows the countdown, success and password visibility, with
 * a presenter that requests codes, toggles visibility and submits the new password.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface ChangePsdActivityContract {
    interface View extends MvpView {

        void setGetCount(int time);

        void success();

        void toHidePsd(boolean isHidePsd);
    }
    abstract class Presenter extends BasePresenter<View> {

        public abstract void init();

        public abstract void toGetCode(String emailAccount);

        public abstract void toHideShowPsd();

        public abstract void toCommit(String emailAccount, String passWord, String emailCode);
    }
}
