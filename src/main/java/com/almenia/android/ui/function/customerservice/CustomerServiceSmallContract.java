/*
 * Declares what the floating customer-service bubble and its presenter offer each other: the view
 * shows or hides a tip, moves vertically and opens chat, while the presenter picks tips and starts
 * chat.
 */
package com.almenia.android.ui.function.customerservice;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface  CustomerServiceSmallContract{
    interface View extends MvpView {
        void toChat();

        void showDefTips(String tip);
        void showTips(String tip);
        void hideTips();
        void tran(int y);
        void setServiceData();
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getServiceId();
        public abstract void showDefTips();
        public abstract void toServiceChat();
    }
}
