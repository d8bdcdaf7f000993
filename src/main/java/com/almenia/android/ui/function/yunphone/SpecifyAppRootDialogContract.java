/*
 * Declares the app-root dialog's view callback, which receives an app list with a boolean flag,
 * and a presenter whose one required action is getAppList.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import java.util.List;

public interface SpecifyAppRootDialogContract {
   interface View extends MvpView {
       void setAppList(List<Object> appList,boolean isFirst);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getAppList();
    }
}
