/*
 * Declares the contract for a single-request pull-to-refresh screen: the view reports empty, error
 * and success outcomes, and the presenter offers a refresh action.
 */
package com.evtedex.commcon.widget.page;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface BaseRefreshContract {
    //刷新数据
    interface View extends MvpView {
        void showLoadEmpty();

        void showLoadError();

        void showLoadSuccess();
    }

    abstract class Presenter<V extends View> extends BasePresenter<V> {
        public abstract void refresh();

    }
}
