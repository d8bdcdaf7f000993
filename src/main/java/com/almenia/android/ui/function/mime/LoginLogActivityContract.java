/*
 * MVP pair for the paged login log: getList fetches a given page, getNestlist the following one
 * and init the first. The view receives first or replacement pages through setList, later pages
 * through addList, and signals to stop refresh and load-more.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.LoginInfo;

import java.util.List;

public interface LoginLogActivityContract {
    abstract class Presenter extends BasePresenter<View>{
        public abstract void getList(int page);
        public abstract void getNestlist();
        public abstract void init();
    }
    interface View extends MvpView{
        void setList(List<LoginInfo> data, boolean isFirst);
        void addList(List<LoginInfo> data);
        void dismissRefreshLoad();
        void setLoadComplete();
        void setLoadEnd();
    }

}
