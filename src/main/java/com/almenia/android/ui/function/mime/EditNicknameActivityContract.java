/*
 * Pairs the nickname screen with its presenter: the view needs only a success callback, while the
 * presenter exposes init and the save call.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface EditNicknameActivityContract {
    interface View extends MvpView {
        void toSaveSuccess();
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();
        public  abstract void toSaveNiackName(String nickname);
    }
}
