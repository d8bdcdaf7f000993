/*
 * Contract for the message tip dialog: the view adds nothing to MvpView, and the presenter
 * declares only init.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface MsgTipContract {

    interface View extends MvpView {

    }

    abstract class Presenter extends BasePresenter<MsgTipContract.View> {
        public abstract void init();
    }
}
