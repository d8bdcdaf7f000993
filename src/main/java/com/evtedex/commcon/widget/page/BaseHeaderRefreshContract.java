/*
 * Defines the contract between a single-page pull-to-refresh list and its presenter. The view
 * reports a pull by calling refresh(). The presenter answers through showItems and
 * showFinishRefresh on success, or through showLoadEmpty or showLoadError otherwise.
 */
package com.evtedex.commcon.widget.page;

import android.content.Intent;
import android.os.Bundle;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import java.util.List;

/**
 * 页面动态数据的刷新加载
 */
public interface BaseHeaderRefreshContract {

    interface View extends MvpView {

        /**
         * 结束刷新
         *
         * @param finish boolean 是否是无更多数据了
         */
        void showFinishRefresh(boolean finish);

        void showItems(List datas);

        void updateItem(int pos);

        void deleteItem(int pos);

        void addItem(Object info);

        void addItems(List list);

        /**
         * 数据为空
         */
        void showLoadEmpty();

        /**
         * 数据加载出错
         */
        void showLoadError();
    }

    abstract class Presenter<V extends View> extends BasePresenter<V> {

        /**
         * Both initData overloads are empty by default. The fragment base in this package calls
         * the Bundle overload with its arguments, so a presenter overrides that one to read them.
         */
        public void initData(Intent intent) {
        }

        public void initData(Bundle bundle) {
        }

        /**
         * 刷新数据
         */
        public abstract void refresh();

        /**
         * 点击一行
         */
        public abstract void itemClick(int position);
    }

}
