/*
 * Declares the timeout dialog's view callbacks, one for exiting and one for showing the remaining
 * seconds, plus a presenter whose init starts the countdown.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface TimeOutDialogContract {
   interface View extends MvpView {
       void toExit();
       void toSetCountDownTv(int MaxTime);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract  void init();
    }
}
