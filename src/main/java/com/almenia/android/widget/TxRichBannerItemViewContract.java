/*
 * Declares the view and presenter contract for a banner item tied to one user's cloud phone. The
 * presenter turns clicks and menu actions into requests and answers through the view callbacks,
 * which show cover images and dialogs, open web pages and navigate.
 */
package com.almenia.android.widget;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

public interface TxRichBannerItemViewContract {
    interface View extends MvpView {
        /**
         * The implementing presenter passes a saved image path here, while the byte-array overload
         * below receives the encoded frame bytes.
         */
        void showCover(String localPath);

        void showCover(byte[] bitmap);

        /**
         * 到第三方客服页面
         */
        void toCustomService(String url);

        /**
         * Receives the full page URL with user ID, token and language appended; the presenter uses
         * it for both buying and renewing.
         */
        void toBuyWeb(String url);

        /**
         * 显示分辨率选择对话框
         * @param listBean 分辨率列表
         */
        void showChooseDialog(List<PhonereSolutionconfigs> listBean);

        /**
         * 到云手机内部页面
         * @param deviceOrderId 订单ID
         * @param mobileDevice 云手机设备
         */
        void toCloudInfo(MobileDevice mobileDevice, long deviceOrderId);

        void showGetNewEventDlg();

        /**
         * Requested from clickCover when the signed-in user has no mobile phone number, before any
         * device check.
         */
        void toBindPhone();

        /**
         * Called after a resolution-change request finishes, on success and on failure alike.
         */
        void toCloseDlg();
    }


    abstract class Presenter extends BasePresenter<TxRichBannerItemViewContract.View> {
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
         * 点击封面
         */
        public abstract void clickCover();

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
         * Applies the chosen resolution by restarting the bound device with that ResolutionId; it
         * takes no device parameter because it reads the bound item.
         */
        public abstract void toChangeResolution(PhonereSolutionconfigs bean);

        /**
         * 到第三方客服页面
         */
        public abstract void toCustomService();

        /**
         * 领取新用户活动
         */
        public abstract void toGetNewUserEvent(AdInfo adInfo);

        /**
         * 到续费
         */
        public abstract void toRenew();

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
