/*
 * Declares the MVP contract for the fragment that lists cloud phones. The View side receives
 * banner ads, device lists with per-group ad entries, group changes, the message red-dot state and
 * navigation targets such as a purchase URL or a service phone number. The Presenter side exposes
 * device actions, banner handling, group and paged list loads, heart marking and message counts.
 * Most presenter methods are void and answer through View callbacks; isSimple, getAllDeviceCount
 * and toGetTotalList are the only ones that return a value.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.Pages;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.HashMap;
import java.util.List;

public interface YunPhoneContractFragment {
    interface View extends MvpView {
        void showMsgRedPoint(boolean isHaveUnreadMsg, MsgInfo msgInfo);//消息入口小红点

        void setBannerData(List<AdInfo> data);

        void setBannerUpIcon(boolean isEnable);

        void setBannerDownIcon(boolean isEnable);

        void toBuyWeb(String url);

        void toCustomService(String phone);

        void showSimple(boolean isSimple, boolean isFirst);

        void simpleLoadEnd();

        /**
         * Gets the page's device list together with a map from Integer keys to TxAdDeviceBuildBean
         * lists, the Pages paging object and a type value.
         */
        void showPhoneMapList(List<UserMobileDevice> list, HashMap<Integer, List<TxAdDeviceBuildBean>> map, Pages pages, int type);

        //点击云手机列表，设备入组
        void showVp(int position, boolean isRefresh, GroupInfo groupInfo);

        //云手机分组列表入组
        void showDeviceGroupList(List<GroupInfo> list, int position, GroupInfo info);

        //首页详情布局的分组修改名称
        void setGroupChangeName(GroupInfo info, String groupName);

        /**
         * Refreshes one cover by list position, while toRefreshItem refreshes by the MobileDevice
         * object itself.
         */
        void toRefreshCover(int position);

        void toRefreshItem(MobileDevice info);

        void setRichBannerCount(String count);

        //刷新列表是否可以滑动
        void enableRefresh(boolean isEnableRefresh);

        //viewPager 在指定位置下禁止滑动
        void vpSetScrollable(boolean b);

        void showGetNewEventDlg();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void toCustomService();

        public abstract void toBuy();

        public abstract void toRenew();

        /**
         * Each device action takes the UserMobileDevice it applies to; toChangeName also takes the
         * new name.
         */
        public abstract void toReset(UserMobileDevice info);

        public abstract void toChangeName(UserMobileDevice info, String name);

        public abstract void toChangeMobile(UserMobileDevice info);

        public abstract void toRestart(UserMobileDevice info);

        public abstract void getAdList();

        public abstract void toGetDeviceGroupList();

        public abstract void toGetYunPhoneList(int page);

        public abstract void getSimpleNext();

        public abstract boolean isSimple();

        public abstract void changeStyle();

        public abstract void setVpPos(int vpPos);

        public abstract void toGetGroupYunPhoneList(GroupInfo groupInfo, int page);

        /**
         * Pairs with the Skip loaders below, which also take a page and the position to skip to.
         */
        public abstract void toGetNextYunPhoneList(int page, int skipPosition);

        public abstract void resetGroupInfo();

        public abstract void toCoverHeart();

        /**
         * The banner count goes in as a position here and comes back to the view as a String
         * through setRichBannerCount.
         */
        public abstract void UpDateBannerCount(int position);

        public abstract void toGetPhonesPic(List<UserMobileDevice> list);

        public abstract void bannerToJump(AdInfo data);

        public abstract void toGetNewUserEvent(AdInfo data);

        public abstract int getAllDeviceCount();

        /**
         * Skip variants of the list loaders, taking the page plus the position to skip to.
         */
        public abstract void toGetYunPhoneListSkip(int page, int skipPosition);

        public abstract void toGetGroupYunPhoneListSkip(GroupInfo groupInfo, int page, int skipPosition);

        /**
         * Heart marks are keyed by a long device order id.
         */
        public abstract void addHeartPhoneIds(long deviceOrderId);

        /**
         * Works from the supplied group map and returns its result directly instead of through a
         * View callback.
         */
        public abstract List<TxAdDeviceBuildBean> toGetTotalList(HashMap<Integer, List<TxAdDeviceBuildBean>> deviceGroupMap);

        public abstract void getHeartPhoneIds();

        public abstract void toGetYunPhoneListWithAd();

        public abstract void getMsgCount();

        public abstract void collectData(String key);
    }
}
