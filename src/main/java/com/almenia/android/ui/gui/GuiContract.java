/*
 * Defines what the guide screen and its presenter exchange: the activity forwards lifecycle,
 * countdown ticks and taps to the presenter, and the presenter drives navigation and display
 * through the view callbacks. downTime's boolean result tells the activity whether to schedule
 * another one-second tick, and showTimeDown renders the remaining count.
 */
package com.almenia.android.ui.gui;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.ad.data.bean.AdInfo;

public interface GuiContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 请求是否过权限
         */
        public abstract void permissionSuccess();

        public abstract void permissionFaild();

        /**
         * 倒计时结束
         */
        public abstract boolean  downTime();

        /**
         * 初始化数据
         */
        public abstract void initData();

        /**
         * 点击广告
         */
        public abstract void adClick();

        /**
         * 跳过
         */
        public abstract void skip();

    }


    interface View extends MvpView {


        void showLogin();

        void showProfile();

        void showMain();

        void showAd(String path);

        void showTimeDown(int count);

        /**
         * 显示广告页
         */
        void showAdEvent(AdInfo mInfo);

        /**
         * 显示权限页面
         */
        void showPermission();
    }
}
