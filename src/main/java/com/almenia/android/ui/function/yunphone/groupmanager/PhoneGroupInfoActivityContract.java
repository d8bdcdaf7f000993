/*
 * Defines the view callbacks and presenter operations for the group-detail screen. The presenter
 * owns the device list and its selection flags, and the view only renders lists, single rows and
 * the selected count that the presenter pushes to it.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

public interface PhoneGroupInfoActivityContract {

    interface View extends MvpView {
        /**
         * The isFirst flag chooses between installing a new adapter data instance and replacing
         * the existing contents.
         */
        void showGroupList(List<UserMobileDevice> data, boolean isFirst);

        /**
         * 跳转至其他组
         */
        void toOtherGroupActivity(List<Long> longs, GroupInfo groupInfo);

        void toRefreshList(int position, UserMobileDevice bean);

        /**
         * 设置选中的总数
         */
        void toSetSelectCount(int count);
    }


    abstract class Presenter extends BasePresenter<View> {

        /**
         * Stores the group for the later move and requests its devices.
         */
        public abstract void getGroupInfoList(GroupInfo groupInfo);


        /**
         * The argument is the adapter position, which must match the index in the presenter's
         * list.
         */
        public abstract void onItemClick(int i);

        /**
         * 移动到其他组
         */
        public abstract void toMoveOtherGroup();

        /**
         * 刷新
         */
        public abstract void toRefresh();

        /**
         * Toggles the select-all state across the whole list and updates the view.
         */
        public abstract void toSelectAll();
    }
}
