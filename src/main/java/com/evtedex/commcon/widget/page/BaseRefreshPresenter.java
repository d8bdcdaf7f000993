/*
 * Presenter for a single-request refresh screen. refresh starts the subclass's request. A non-null
 * result marks the view successful and is then passed to loadSuccess, while a null result is
 * reported as empty. Any error shows a message and reports failure.
 */
package com.evtedex.commcon.widget.page;

import com.evtedex.api.HttpErrorHandler;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 刷新页面基类
 */
public abstract class BaseRefreshPresenter<V extends BaseRefreshContract.View>
        extends BaseRefreshContract.Presenter<V> {

    public abstract Observable createHttpObservable();

    @Override
    public void refresh() {
        mHttpTask.startTask(createHttpObservable(), new SuccessConsumer(), new ErrorConsumner());
    }

    /**
     * 加载成功业务逻辑
     */
    public abstract void loadSuccess(Object resObj);

    public class SuccessConsumer implements Consumer<Object> {
        @Override
        public void accept(Object resObj) throws Exception {
            // showLoadSuccess runs before loadSuccess, so the refresh animation ends before the
            // subclass handles the data.
            if (resObj != null) {
                mView.showLoadSuccess();//成功
                loadSuccess(resObj);
            } else {
                mView.showLoadEmpty();
            }
        }
    }

    public class ErrorConsumner implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) throws Exception {
            mView.showToast(HttpErrorHandler.errorHandlerMsg(throwable));
            mView.showLoadError();
        }
    }
}
