/*
 * Defines the MVP pair for the permission host screen: the view can only be told to finish, and
 * the presenter exposes init.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface AppPermissionContract {

    interface View extends MvpView {
        void toFinish();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();

    }
}
