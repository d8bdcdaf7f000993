/*
 * Pairs the main screen's view callbacks with an abstract presenter that the activity calls for
 * startup data, per-tab statistics keys and start events.
 */
package com.almenia.android.ui.main;

import app.mvp.presenter.BasePresenter;

import com.almenia.ad.data.bean.AdInfo;
import com.almenia.android.data.bean.AppInfo;

public interface MainContract {

    interface View extends app.mvp.view.MvpView {
        void showVersionDialog(AppInfo appInfo);

        void showAdInfos(AdInfo adInfog);

        void toTabBox();
    }

    public abstract class Presenter extends BasePresenter<MainContract.View> {
        public abstract void collectData(String key);

        public abstract void initData();

        public abstract void onStart();

    }

}
