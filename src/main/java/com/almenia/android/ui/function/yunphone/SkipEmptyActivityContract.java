/*
 * Empty view and presenter types that give SkipEmptyActivity the generic MVP shape its base class
 * is declared with.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface SkipEmptyActivityContract {
   interface View extends MvpView {

    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
