/*
 * Defines the contract between the "mine" tab fragment and its presenter: View holds the callbacks
 * the presenter uses to fill the screen or navigate, and Presenter holds the actions the fragment
 * triggers on clicks.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.MimeServiceBean;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.UserInfo;

import java.util.List;

public interface MimeFragmentContract {

    interface View extends MvpView {
        /**
         * Receives the service rows, each carrying a type that chooses the click action and the
         * icon.
         */
        void setListData(List<MimeServiceBean> data);
        void setUserInfo(UserInfo userInfo);
        void showMsgRedPoint(boolean show, MsgInfo msgInfo); //是否展示消息
        /**
         * Called once logout has cleared the local user data.
         */
        void toLoginActivity();
        /**
         * Receives a complete address for a page shown in a web view.
         */
        void toWeb(String url);
    }

    public abstract static class Presenter extends BasePresenter<MimeFragmentContract.View> {
        /**
         * Called once from the fragment's initData to fill the screen.
         */
        public abstract void init();
        public abstract void  logout();

        public abstract void  toRenew(); //续费
        public abstract void  queryOrder(); //订单
        public abstract void  toBuy();
        public abstract void  toPCLoad();
        public abstract void  toPrePay();

        /**
         * 数据统计
         * @param key
         */
        public abstract void collectData(String key);


    }
}
