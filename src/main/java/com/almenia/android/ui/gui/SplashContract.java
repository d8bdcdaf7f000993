/*
 * Defines what the splash screen and its presenter exchange. The activity passes ad info,
 * version-check requests and ad taps to the presenter. The presenter steers navigation back
 * through the view: an update dialog, login success, the login page, or an external link when an
 * ad is tapped. Of the two initData forms, only the one taking a listener reports back when its
 * request settles.
 */
package com.almenia.android.ui.gui;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;

public interface SplashContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 去登录
         */
        public abstract void toNextStep();

        /**
         * 设置数据
         * @param mAdInfoRespInfo
         */
        public abstract void setAdInfoBean(AdInfo mAdInfoRespInfo);

        /**
         * 请求数据
         */
        public abstract void initData(SplashListener splashListener);

        /**
         * 点击数据
         */
        public abstract void clickAd();

        /**
         * Version check without a callback; SplashPresenter runs it only once per instance.
         */
        public abstract void initData();
    }

    interface View extends MvpView {
        /**
         * 显示升级弹窗
         * @param versionRespInfo
         */
        void showVersionDialog(GetAppVersionRespInfo versionRespInfo);
        //请求接口，如果获取到的用户信息，就直接登录成功
        void loginSuccess();
        //去登录页
        void toLogin();
        //进入浏览器
        void toBuyWeb(String url);
        //去客户服务
        void toCustomService(String url);

    }
}
