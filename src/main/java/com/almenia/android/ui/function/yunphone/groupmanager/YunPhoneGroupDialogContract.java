/*
 * Pairs the group dialog's view, which receives lists of device groups, with a presenter that
 * fetches those groups and records statistics events by id string.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.GroupInfo;

import java.util.List;

public interface YunPhoneGroupDialogContract {
    interface View extends MvpView {

        //显示设备分组信息
        void showDeviceGroup(List<GroupInfo> groupInfos);
    }

    abstract class Presenter extends BasePresenter<View> {
        //获取设备分组信息
        public abstract void getGroupList();

        //埋点统计
        public abstract void collectData(String id);


    }
}
