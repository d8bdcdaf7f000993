/*
 * Defines the view callbacks and presenter operations for the move-to-group screen: the view shows
 * candidate groups and reacts to success, while the presenter takes the selection, loads groups
 * and performs the move.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.GroupInfo;

import java.util.List;

public interface MoveOtherGroupActivityContract {

    interface View extends MvpView {
        void showOtherGroupList(List<GroupInfo> groupInfos,boolean isFirst);

        void moveSuccess();

        void toFinish();
    }


     abstract class Presenter extends BasePresenter<View> {

        public abstract  void initData(List<Long> moveList , GroupInfo groupInfo);

        public abstract void getOtherGroupList();

        /**
         * Relies on the device list and source group given to initData, so initData must run
         * first.
         */
        public abstract void toMoveGroup(long newGroupId);
    }
}
