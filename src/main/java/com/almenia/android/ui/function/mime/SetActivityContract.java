/*
 * Declares both sides of the settings screen's MVP pair: SetActivity implements View and
 * SetActivityPresenter extends Presenter. The presenter takes user actions such as version checks,
 * help, about and web-page requests, and answers through View calls like showVersionDialog,
 * setVersionPoint, hideHelp, toWeb and loadWeb.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;

import com.almenia.data.bean.resp.GetAppVersionRespInfo;

public interface SetActivityContract {
    interface View extends app.mvp.view.MvpView {
        void showVersionDialog(GetAppVersionRespInfo versionRespInfo);

        void setVersionPoint(boolean isShow);

        void hideHelp();

        void toWeb(String url, String title);

        void showToastIsNewVersion();

        void loadWeb(String url, String title);

    }

    abstract class Presenter extends BasePresenter<View> {


        /**
         * SetActivity passes true from initData and false when the update row is tapped.
         */
        public abstract void getVersion(boolean isAuto);


        public abstract void toUseHelp();

        public abstract void toAboutUs();

        public abstract void init();

        public abstract void toLoadWeb(int type, String title);

        public abstract void collectData(String type);
    }
}
