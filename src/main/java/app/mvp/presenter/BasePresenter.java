package app.mvp.presenter;

import com.evtedex.net.http.HttpTask;
import com.lib.base.mvp.MVPException;

import app.mvp.view.MvpView;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    public HttpTask mHttpTask;

    public V mView;

    @Override
    public void setView(V view) {
        this.mView = view;
    }

    /**
     * 当view 加载之后回调这里
     */
    @Override
    public void subscribe() {
        // Each subscribe creates a new HttpTask. unsubscribe clears the view, then releases the
        // task, so a second unsubscribe does nothing more.
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
    }

    /**
     * 当view 消失之后回调这里
     */
    @Override
    public void unsubscribe() {
        mView = null;
        if (mHttpTask != null) {
            // 清除
            mHttpTask.unsubscribe();
            mHttpTask = null;
        }
    }

    /**
     * 每次调用 view 方法前都要判断 view 是否存在
     */
    public void checkViewAttached() {
        // Throws MVPException after unsubscribe has cleared the view.
        if (mView == null) {
            throw new MVPException();
        }
    }


}
