/*
 * Defines the contract between the message list page and its presenter: the presenter fetches
 * pages, and the view shows them and ends the running refresh or load-more.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.MsgInfo;

import java.util.List;

public interface MsgActivityContract {
    public abstract static class Presenter extends BasePresenter<MsgActivityContract.View> {
        public abstract void init();

        /**
         * The page index comes from the caller; pull-to-refresh passes 1.
         */
        public abstract void getList(int ipageIndex);
        /**
         * Loads the page after the last one and hands it to addList.
         */
        public abstract void getNestlist();
        public abstract void clearList();
    }

    interface View extends MvpView {
        /**
         * isRefresh picks whether the adapter is replaced through setNewInstance or setList.
         */
        void setList(List<MsgInfo> list, boolean isRefresh);
        void setLoadComplete();
        /**
         * Tells the view that no more pages exist.
         */
        void setLoadEnd();
        void addList(List<MsgInfo> list);
        void dismissRefreshLoad();

    }
}
