/*
 * MVP pair for importing patches: the presenter takes the entered text through toCommit and
 * answers the view with either the failing codes through setErrorStr or success through
 * checkSuccess.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import java.util.List;

public interface ImportingPatchesContract {
    abstract class Presenter extends BasePresenter<View>{
        public abstract void toCommit(String patchCode);
        public abstract void init();
    }
    interface View extends MvpView{
        public void setErrorStr(List<String> errorPatchGUIDs);
        public void checkSuccess(String patchCode);
    }

}
