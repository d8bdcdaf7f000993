/*
 * Keeps the group's device list and each device's selection flag, and turns user actions into view
 * updates. getGroupInfoList replaces the list with the server response, and marks the first
 * successful load so that the view installs a new adapter instance that time only. onItemClick and
 * toSelectAll change the isSelect flags and report the selected count. toMoveOtherGroup gathers
 * the selected DeviceOrderIDs for navigation along with the stored group.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PhoneGroupInfoActivityPresenter extends PhoneGroupInfoActivityContract.Presenter {

    /**
     * Tracks whether every device is selected; onItemClick sets it from the count, and toSelectAll
     * inverts it.
     */
    private boolean isSelectAll=false;
    @Override
    public void getGroupInfoList(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        //获取组内设备列表
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhoneAll(groupInfo.ID, -1L), new Consumer<YunPhoneListResponse>() {
            @Override
            public void accept(YunPhoneListResponse res) throws Exception {
                if (res != null) {
                    list.clear();
                    List<UserMobileDevice> devices = res.UserPhones;
                    if (devices == null || res.Page == null) {
                        return;
                    }

                    // Copies each device's DeviceOrderID into its MobileDeviceInfo, because
                    // toMoveOtherGroup reads the ID from there.
                    for (UserMobileDevice device : devices) {
                        device.MobileDeviceInfo.DeviceOrderID=device.DeviceOrderID;
                    }

                    list.addAll(res.UserPhones);

                    // Only the first successful response sends true; every later refresh sends
                    // false so the view updates the contents in place.
                    if (isFirst){
                        isFirst=false;
                        mView.showGroupList(list,true);
                    }else {
                        mView.showGroupList(list,false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void onItemClick(int position) {
        //当前点击对象取反
        list.get(position).isSelect=!list.get(position).isSelect;

        //统计选中的数量
        int count=0;
        for (UserMobileDevice userMobileDevice : list) {
            if (userMobileDevice.isSelect){
                count++;
            }
        }
        // For example, with 3 devices and 3 selected this becomes true, so a following select-all
        // tap deselects every device.
        isSelectAll=count==list.size();
        //通知刷新
        mView.toRefreshList(position,list.get(position));
        //设置选中总数量
        mView.toSetSelectCount(count);
    }

    @Override
    public void toMoveOtherGroup() {
        List<Long> moveList=new ArrayList<>();
        // The IDs keep list order; an empty result makes the view show a toast instead of
        // navigating.
        for (UserMobileDevice userMobileDevice : list) {
            if (userMobileDevice.isSelect){
                moveList.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
            }
        }
        //跳转组合
        mView.toOtherGroupActivity(moveList,groupInfo);
    }

    @Override
    public void toRefresh() {

    }

    /**
     * This list is the source of truth for selection; adapter positions index into it.
     */
    private List<UserMobileDevice> list=new ArrayList<>();
    private boolean isFirst=true;

    private GroupInfo groupInfo;

    @Override
    public void toSelectAll() {
        // Every tap flips isSelectAll, even on an empty list. Manual picks in between set the
        // flag to whether every device is selected.
        isSelectAll=!isSelectAll;
        if (!(list!=null && list.size()>0)){
            //无数据
            mView.toSetSelectCount(0);
            return;
        }

        //进行赋值
        for (UserMobileDevice userMobileDevice : list) {
            userMobileDevice.isSelect=isSelectAll;
        }
        //刷新
        mView.showGroupList(list,false);

        //刷新全选数字
        mView.toSetSelectCount(isSelectAll ? list.size() : 0);
    }
}
