/*
 * Presenter base for the single-page list. refresh() passes the subclass's createHttpObservable()
 * to mHttpTask, with SuccessConsumer routing the result into loadSuccess. ErrorConsumner turns a
 * failure into a toast plus showLoadError. mDatas holds the last list that loadSuccess accepted.
 */
package com.evtedex.commcon.widget.page;

import com.evtedex.api.HttpErrorHandler;
import com.evtedex.utils.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class BaseHeaderRefreshPresenter<V extends BaseHeaderRefreshContract.View>
        extends BaseHeaderRefreshContract.Presenter<V> {

    public List mDatas;

    public abstract Observable createHttpObservable();

    public void loadSuccess(List list) {
        // Reports empty only when both the new list and mDatas are empty. For example, a first
        // load of [] calls showLoadEmpty, but [] after a non-empty load replaces mDatas and shows
        // an empty list. Success always passes true to showFinishRefresh, so no further page is
        // offered.
        if (Util.isCollectionEmpty(list) && Util.isCollectionEmpty(mDatas)) {
            mView.showLoadEmpty();
        } else {
            mDatas = list;
            mView.showItems(list);
            mView.showFinishRefresh(true);
        }
    }

    @Override
    public void refresh() {
        mHttpTask.startTask(createHttpObservable(), new SuccessConsumer(), new ErrorConsumner());
    }

    public class SuccessConsumer implements Consumer<List> {

        @Override
        public void accept(List info) throws Exception {
            loadSuccess(info);
        }
    }

    public class ErrorConsumner implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) throws Exception {
            // The toast text comes from HttpErrorHandler; showLoadError then ends the pull as
            // failed.
            mView.showToast(HttpErrorHandler.errorHandlerMsg(throwable));
            mView.showLoadError();
        }
    }
}
