/*
 * Contract between the network-test screen and its presenter. The presenter fetches the public IP
 * and operator and runs the ping test; the view only displays the results.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;

/**
 * 网络检测
 */
public interface NetTestActivityContract {
    interface View extends app.mvp.view.MvpView {


        //设置ip
        void setIp(String ip);
        /**
         * Replaces the carrier text from initData with the name parsed from a server reply.
         */
        void setOperatorName(String operatorName);
    }
    public abstract class Presenter extends BasePresenter<View> {

        public abstract void init();

        //获取当前ip
        public abstract void getNetIp();
        //测试ip
        public abstract void toTestIp();
    }
}
