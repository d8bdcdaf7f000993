/*
 * Pairs the language picker screen with its presenter. The presenter pushes the list and the
 * chosen language name through View, and the activity forwards load, row taps and Save to the
 * Presenter.
 */
package com.almenia.android.ui.function.login;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.android.data.bean.LanguageBean;

import java.util.List;

public interface SetLanguageActivityContract
{
    interface View extends MvpView
    {
        void setList(List<LanguageBean> list,boolean isInit);

        void setLanguage(String language);
    }

    abstract class Presenter extends BasePresenter<View>
    {
        public abstract void init();
        public abstract void chooseLanguage(int position);
        public abstract void saveLanguage();
    }
}
