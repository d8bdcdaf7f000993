/*
 * Pairs the profile screen with its presenter: init loads the nickname, and the view shows it
 * through setName.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface EditUserInfoActivityContract {
    interface View extends MvpView {
        public void setName(String nickname);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();
    }
}
