/*
 * Pairs the presenter and view of the in-progress upload list. The presenter has a single init
 * entry point, and the view exposes whole-list replacement, refresh, a single-item add, a remove,
 * and a per-position update.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.realmBean.UpLoadRealmBean;

import java.util.List;

/**
 * 正在上传contract
 */
public interface SendingChildFragmentContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();
    }

    interface View extends MvpView {
        /**
         * 设置所有数据
         *
         * @param data
         */
        void setList(List<UpLoadRealmBean> data, boolean isFirst);

        /**
         * 刷新列表
         *
         * @param data
         */
        void toRefreshList(List<UpLoadRealmBean> data);


        /**
         * 移除列表
         *
         * @param info
         */
        void removeItem(UpLoadRealmBean info);

        /**
         * 添加最新数据
         *
         * @param info
         */
        void addData(UpLoadRealmBean info);

        /**
         * 设置某条数据
         *
         * @param i
         * @param info
         */
        void setItemData(int i, UpLoadRealmBean info);
    }
}
