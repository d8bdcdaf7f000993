/*
 * Pairs the group screen with its presenter. The presenter has one request per user action, and on
 * success each request ends by calling one of the two view methods, either for the whole list or
 * for one row.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.GroupManagerListBean;
import com.almenia.data.bean.resp.GroupInfo;

import java.util.List;

public interface PhoneGroupManagerActivityContract {

    interface View extends MvpView {

        /**
         * isFirst is true only for the first list the presenter delivers.
         */
        void setGroupList(List<GroupManagerListBean> list, boolean isFirst);

        void setItemData(GroupManagerListBean groupManagerListBean, int position);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGroupList();

        public abstract void toCreateGroup(String name);

        public abstract void getGroupPhoneList(GroupManagerListBean groupManagerListBean, int position);

        public abstract void toChangeGroupName(GroupInfo groupInfo, String name);

        public abstract void toDelGroup(GroupInfo groupInfo);
    }
}
