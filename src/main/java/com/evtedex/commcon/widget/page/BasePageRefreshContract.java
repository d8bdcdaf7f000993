/*
 * Defines the contract for a paged pull-to-refresh list. The view asks for the first page with
 * refresh() and for the next with loadNext(). The presenter closes each request with
 * showFinishRefresh or showFinishLoadMore, or with showLoadEmpty or showLoadError.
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
public interface BasePageRefreshContract {

    interface View extends MvpView {

        /**
         * 结束刷新
         *
         * @param finish boolean 是否是无更多数据了
         */
        void showFinishRefresh(boolean finish);

        /**
         * 完成加载下一页
         */
        void showFinishLoadMore(boolean finish);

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
         * Both overloads do nothing by default. The activity base calls the Intent overload and
         * the fragment base calls the Bundle one, so a presenter overrides whichever its host
         * uses.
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
         * 加载下一页数据
         */
        public abstract void loadNext();

        /**
         * 点击一行
         */
        public abstract void itemClick(int position);
    }

}
