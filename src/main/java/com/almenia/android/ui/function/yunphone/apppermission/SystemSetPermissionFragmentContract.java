/*
 * Contract for the all-apps permission screen: the presenter takes the device arguments and
 * commits an open or close, and the view can show a prompt to choose.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.os.Bundle;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface SystemSetPermissionFragmentContract {

   public static abstract class Presenter extends BasePresenter<View> {
        public abstract void init(Bundle arguments);

        /**
         * true opens and false closes.
         */
        public abstract void toCommit(boolean isOpem);
    }
    public interface View extends MvpView {

        void showChooseToast();
    }
}
