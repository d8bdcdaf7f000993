/*
 * Contract between the pad home screen and its presenter in an MVP split: Presenter is an abstract
 * class built on BasePresenter of this View, and View is implemented by the activity. The activity
 * drives the presenter with page selections, searches, refresh, logout and resolution picks. The
 * presenter answers through View methods that render lists, counters and dialogs and that
 * navigate. Paged loading is shared between the two: toGetNextYunPhoneList carries the banner
 * position so showPhoneMapList can restore it, and toGetTotalList flattens the per-page map into
 * the list the banner shows.
 */
package com.almenia.android.ui.function.yunphone.pad;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.Pages;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.HashMap;
import java.util.List;

public interface PadMainContract {

    
    abstract class Presenter extends BasePresenter<PadMainContract.View> {
        /**
         * The activity calls this from initData before any list request.
         */
        public abstract void init();

        /**
         * 更新进度条Text样式
         *
         * @param currentPos
         */
        public abstract void UpDateBannerCount(int currentPos);

        /**
         * 获取云手机分页数据
         *
         * @param page
         */
        public abstract void toGetNextYunPhoneList(int page, int SkipPos);

        /**
         * 获取云手机分页数据
         *
         * @param page             第几页
         * @param firstRequestPage 首次请求页面
         */
        public abstract void toGetYunPhoneListSkip(int page, int firstRequestPage);

        /**
         * 获取云手机分页数据
         *
         * @param page
         */
        public abstract void toGetYunPhoneList(int page);

        /**
         * Reload started by the refresh icon; the activity disables the icon and starts its spin
         * before calling it.
         */
        public abstract void toGetYunPhoneListWithAd();

        /**
         * 搜索云手机分页数据
         *
         * @param keyword
         */
        public abstract void toSearchList(String keyword);


        /**
         * 搜索云手机分页数据
         *
         * @param keyword
         */
        public abstract void toSearchKey(String keyword);

        /**
         * 获取全部列表
         *
         * @param mapBeans
         * @return
         */
        public abstract List<TxAdDeviceBuildBean> toGetTotalList(HashMap<Integer, List<TxAdDeviceBuildBean>> mapBeans);

        /**
         * Triggered by the logout icon.
         */
        public abstract void logout();

        public abstract void getHeartPhoneIds();

        /**
         * 分组获取云手机列表
         *
         * @param groupInfo
         * @param page
         */
        public abstract void toGetGroupYunPhoneList(GroupInfo groupInfo, int page);

        /**
         * 分组获取云手机列表
         *
         * @param groupInfo
         * @param page
         */
        public abstract void toGetGroupYunPhoneListSkip(GroupInfo groupInfo, int page, int requestPage);

        /**
         * 获取购买链接
         */
        public abstract void toBuy();

        /**
         * 获取续费链接
         */
        public abstract void toRenew();

        /**
         * 切换分辨率
         *
         * @param phonereSolutionconfigs
         */
        public abstract void toChangeResolution(PhonereSolutionconfigs phonereSolutionconfigs);

        /**
         * Receives each page selection just before UpDateBannerCount, keeping the presenter's
         * index in step with the banner.
         */
        public abstract void setCurrentPos(int currentPos);
    }

    /**
     * Rendering and navigation callbacks, implemented by PadMainActivity.
     */
    interface View extends MvpView {
        /**
         * 登录
         */
        void toLoginActivity();

        /**
         * 设置云手机总数量
         */
        void setRichBannerCount(String s);
        /**
         * 跳转充值界面
         * @param url
         */
        void toBuyWeb(String url);

        /**
         * 显示云机列表
         *
         * @param mobileDevices
         * @param mapBeans
         */
        void showPhoneMapList(List<UserMobileDevice> mobileDevices, HashMap<Integer, List<TxAdDeviceBuildBean>> mapBeans, Pages pages, int SkipPosition);

        /**
         * allDevice chooses between the overall DataCount and groupInfo's own name and count. A
         * null groupInfo with allDevice false changes nothing.
         */
        void showVp(int DataCount, boolean allDevice, GroupInfo groupInfo);

        void showChooseDialog(List<PhonereSolutionconfigs> phonereSolutionconfigs);

        /**
         * Closes the resolution dialog opened by showChooseDialog, if one is open.
         */
        void toCloseDlg();

        void toHidePsd(boolean isHide);
        void toCloudInfo(MobileDevice mobileDeviceInfo, long deviceOrderID);

        void loadWeb(String url);

        /**
         * Lets the presenter turn the refresh icon back on after a reload.
         */
        void enableRefresh(boolean enable);

        /**
         * Redraws only the first banner page whose device has the same DeviceOrderID as item.
         */
        void toRefreshItem(MobileDevice item);
    }
}
