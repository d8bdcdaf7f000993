/*
 * Pairs the full-screen image dialog's view, which adds toExit, with an abstract presenter that
 * must provide init.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface YunPhoneFullScreenDialogContract {
    interface View extends MvpView {
        void toExit();
    }

    abstract class Presenter extends BasePresenter<YunPhoneFullScreenDialogContract.View> {
        public abstract void init();
    }
}
