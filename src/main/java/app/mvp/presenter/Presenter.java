package app.mvp.presenter;

import app.mvp.view.MvpView;

/**
 * Order of calls: setView, then subscribe when the view is ready, then unsubscribe on teardown.
 */
public interface Presenter<V extends MvpView> {
    /**
     * 设置View
     * @param view {@link MvpView}
     */
    void setView(V view);

    /**
     * 当View Activity or Fragment or Service已经装载好开始。
     */
    void subscribe();

    /**
     * 当View Activity or Fragment or Service将要销毁时，Presenter也应该释放相应的资源
     */
    void unsubscribe();
}
