/*
 * Pairs the notice dialog's view, which adds toExit, with an abstract presenter that must provide
 * init.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface YunPhoneGetSuccessDialogContract {
    interface View extends MvpView {
        void toExit();
    }

    abstract class Presenter extends BasePresenter<YunPhoneGetSuccessDialogContract.View> {
        public abstract void init();
    }
}
