/*
 * Declares the reconnect dialog's view callbacks, one for exiting and one for showing a countdown
 * number, plus a presenter with a single init entry point.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface ReconnectDialogContract {
   interface View extends MvpView {
       void toExit();
       void toSetCountDownTv(int MaxTime);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract  void init();
    }
}
