/*
 * Presenter that makes the server calls for the group screen. Every request shows a wait indicator
 * and dismisses it on both success and error; failures and responses that lack their data are
 * otherwise ignored. Loading, creating, renaming and deleting all get the full group list back.
 * Each of them rebuilds the shared list field into fresh collapsed rows with empty device lists
 * before handing it to the view. Expanding a row instead fills the device list of the row object
 * passed in, then returns that object together with its position.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.GroupManagerListBean;
import com.almenia.data.bean.resp.DeviceGroupListResponse;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PhoneGroupManagerActivityPresenter extends PhoneGroupManagerActivityContract.Presenter {

    /**
     * One list instance is reused across requests. Each full-list response clears and refills it
     * instead of allocating a new one, and the same instance goes to the view every time.
     */
    private List<GroupManagerListBean> list = new ArrayList<>();

    /**
     * Cleared by the first successful getGroupList, so only that call tells the view to install
     * the list as a new instance.
     */
    private boolean isFirst = true;

    @Override
    public void getGroupList() {

        mView.showWait();

        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupList(), new Consumer<DeviceGroupListResponse>() {
            @Override
            public void accept(DeviceGroupListResponse response) throws Exception {

                mView.dismissWait();

                // A null response or a null GroupDatas leaves both the current list and the
                // adapter untouched.
                if (response != null && response.GroupDatas != null){

                    list.clear();

                    // Each group starts collapsed with an empty, non-null device list, so
                    // expanding it later can clear and add without a null check.
                    for (GroupInfo groupInfo : response.GroupDatas) {
                        GroupManagerListBean groupManagerListBean = new GroupManagerListBean();
                        groupManagerListBean.groupInfo = groupInfo;
                        groupManagerListBean.userMobileDeviceList = new ArrayList<>();
                        groupManagerListBean.isOpen = false;
                        list.add(groupManagerListBean);
                    }

                    if (isFirst){
                        isFirst = false;
                        mView.setGroupList(list,true);
                    }else {
                        mView.setGroupList(list,false);
                    }

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();

            }
        });

    }

    @Override
    public void toCreateGroup(String name) {
        mView.showWait();

        // Creation sends 1 as the operation, 0 as the group ID and the entered name. The reply is
        // treated as the complete group list.
        mHttpTask.startTask(HttpManager.getInstance().toDeviceGroupOp(1,0,name), new Consumer<DeviceGroupListResponse>() {
            @Override
            public void accept(DeviceGroupListResponse response) throws Exception {

                mView.dismissWait();

                if (response != null && response.GroupDatas != null){

                    list.clear();

                    for (GroupInfo groupInfo : response.GroupDatas) {
                        GroupManagerListBean groupManagerListBean = new GroupManagerListBean();
                        groupManagerListBean.groupInfo = groupInfo;
                        groupManagerListBean.userMobileDeviceList = new ArrayList<>();
                        groupManagerListBean.isOpen = false;
                        list.add(groupManagerListBean);
                    }

                    // Passes false, so the view updates through setList whatever isFirst holds.
                    mView.setGroupList(list,false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();

            }
        });
    }

    @Override
    public void getGroupPhoneList(GroupManagerListBean groupManagerListBean, int position) {

        mView.showWait();

        // The success callback changes groupManagerListBean, which is the same object the adapter
        // holds, and then reports the captured position back.
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhoneAll(groupManagerListBean.groupInfo.ID,-1), new Consumer<YunPhoneListResponse>() {
            @Override
            public void accept(YunPhoneListResponse response) throws Exception {

                mView.dismissWait();

                // Page must also be present even though it is never read. If any part is missing,
                // the row's devices stay as they were while isOpen, already set by the screen,
                // stays true.
                if (response != null && response.UserPhones != null && response.Page != null){

                    for (UserMobileDevice userMobileDevice : response.UserPhones) {
                        // Copies each device's order ID into its MobileDeviceInfo, if it has one.
                        if (userMobileDevice.MobileDeviceInfo != null) {
                            userMobileDevice.MobileDeviceInfo.DeviceOrderID = userMobileDevice.DeviceOrderID;
                        }
                    }

                    // Clearing before adding replaces any earlier load, so expanding the same row
                    // again does not duplicate its devices.
                    groupManagerListBean.userMobileDeviceList.clear();

                    groupManagerListBean.userMobileDeviceList.addAll(response.UserPhones);

                    mView.setItemData(groupManagerListBean,position);

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();

            }
        });
    }

    @Override
    public void toChangeGroupName(GroupInfo groupInfo, String name) {

        mView.showWait();

        // Rename sends 3 as the operation, together with the group's ID and the new name.
        mHttpTask.startTask(HttpManager.getInstance().toDeviceGroupOp(3,groupInfo.ID,name), new Consumer<DeviceGroupListResponse>() {
            @Override
            public void accept(DeviceGroupListResponse response) throws Exception {

                mView.dismissWait();

                if (response != null && response.GroupDatas != null){

                    list.clear();

                    for (GroupInfo groupInfo : response.GroupDatas) {
                        GroupManagerListBean groupManagerListBean = new GroupManagerListBean();
                        groupManagerListBean.groupInfo = groupInfo;
                        groupManagerListBean.userMobileDeviceList = new ArrayList<>();
                        groupManagerListBean.isOpen = false;
                        list.add(groupManagerListBean);
                    }

                    mView.setGroupList(list,false);

                    // The loop variable's scope has ended, so groupInfo here is the method
                    // parameter again. The event therefore carries the object that was passed in,
                    // together with the new name.
                    Event.post(new Event.toChangeGroupName(groupInfo,name));

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();

            }
        });
    }

    @Override
    public void toDelGroup(GroupInfo groupInfo){

        mView.showWait();

        // Delete sends 2 as the operation with the group's ID and current name. The default-group
        // check happens in the screen, not here.
        mHttpTask.startTask(HttpManager.getInstance().toDeviceGroupOp(2,groupInfo.ID,groupInfo.Name), new Consumer<DeviceGroupListResponse>() {
            @Override
            public void accept(DeviceGroupListResponse response) throws Exception {

                mView.dismissWait();

                if (response != null && response.GroupDatas != null){

                    list.clear();

                    for (GroupInfo groupInfo : response.GroupDatas) {
                        GroupManagerListBean groupManagerListBean = new GroupManagerListBean();
                        groupManagerListBean.groupInfo = groupInfo;
                        groupManagerListBean.userMobileDeviceList = new ArrayList<>();
                        groupManagerListBean.isOpen = false;
                        list.add(groupManagerListBean);
                    }

                    mView.setGroupList(list,false);

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();

            }
        });

    }
}
