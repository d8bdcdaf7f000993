/*
 * Pairs the registration screen with its presenter. The View methods are the callbacks the
 * presenter uses to update the screen, and the Presenter methods are the user actions the activity
 * forwards to it.
 */
package com.almenia.android.ui.function.login;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface RegisterActivityContract
{
    interface View extends MvpView
    {
        void toHidePsd(boolean toHidePsd);
        void setAgreementView(boolean isAgreement);
        void showNoAgree();
        void success();
        void setGetCount(int count);
        /**
         * The URL comes first and the title second.
         */
        void loadWeb(String url,String title);
    }


    abstract class Presenter extends BasePresenter<View>
    {
        public abstract void init();
        public abstract void toHideShowPsd();
        public abstract void changeAgreement();
        public abstract void toCommit(String account,String password,String code);
        public abstract void toGetCode(String account);
        public abstract void toLoadWeb(int pageCode,String title);
    }
}
