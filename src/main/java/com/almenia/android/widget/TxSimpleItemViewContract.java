/*
 * Declares the view and presenter contract for a device item whose presenter has the purchase,
 * renewal, rename, model change, reset and restart actions. It adds a saved-image path getter and
 * a full-screen request, but unlike TxRichBannerItemViewContract it declares no cover click or
 * resolution change.
 */
package com.almenia.android.widget;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.UserMobileDevice;

public interface TxSimpleItemViewContract {
    interface View extends MvpView {
        /**
         * Two cover overloads, one for a local image path and one for raw image bytes, as in the
         * banner contract.
         */
        void showCover(String localPath);

        void showCover(byte[] bitmap);

        /**
         * 到第三方客服页面
         */
        void toCustomService(String url);

        void toBuyWeb(String url);

        /**
         * Takes the device and a path, the same kind of value the presenter's getCurrentPath
         * returns.
         */
        void showFullScreen(UserMobileDevice userMobileDevice, String currentPath);

        void showGetNewEventDlg();
    }


    /**
     * Bound to this contract's View through the BasePresenter type parameter, so view calls in an
     * implementation resolve against the methods above.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 初始化
         */
        public abstract void init();

        /**
         * 绑定数据
         *
         * @param itemBean bean
         */
        public abstract void bindData(TxAdDeviceBuildBean itemBean);

        /**
         * 收集数据
         */
        public abstract void collectData(String tag);

        /**
         * 到充值
         */
        public abstract void toBuy();

        /**
         * 更换机型
         */
        public abstract void toChangeMobile(UserMobileDevice userMobileDevice);

        /**
         * 修改名称
         *
         * @param userMobileDevice userMobileDevice
         * @param newName          新名称
         */
        public abstract void toChangeName(UserMobileDevice userMobileDevice, String newName);

        /**
         * 到第三方客服页面
         */
        public abstract void toCustomService();

        /**
         * 获取保存图片的路径
         *
         * @return 文件路径
         */
        public abstract String getCurrentPath();

        /**
         * 领取新用户活动
         */
        public abstract void toGetNewUserEvent(AdInfo adInfo);

        /**
         * 到续费
         */
        public abstract void toRenew();

        /**
         * 到全屏页面
         */
        public abstract void toShowFullScreen();

        /**
         * 重置手机
         */
        public abstract void toReset(UserMobileDevice userMobileDevice);

        /**
         * 重启手机
         */
        public abstract void toRestart(UserMobileDevice userMobileDevice);

        /**
         * 刷新首页所有数据
         */
        public abstract void toRefreshAll();
    }
}
