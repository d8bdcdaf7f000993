/*
 * Pairs the H5 customer service fragment's presenter, which must implement loadWeb(), with a view
 * that receives the page URL through loadWeb(String).
 */
package com.almenia.android.ui.function.customerservice;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface CustomerServiceFragmentContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadWeb();

        public Presenter() {
        }
    }

    interface View extends MvpView {

        void loadWeb(String url);

    }
}
