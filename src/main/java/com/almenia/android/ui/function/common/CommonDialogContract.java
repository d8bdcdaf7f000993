/*
 * Contract between CommonDialog and its presenter: the presenter is told whether OK needs the
 * countdown, and the view receives each remaining count.
 */
package com.almenia.android.ui.function.common;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface CommonDialogContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void setIsCommitFive(boolean commitFive);
    }

    interface View extends MvpView {
        public void setInfo(String title, String content);
        public void setCommitCutDown(int cutDown);
    }
}
