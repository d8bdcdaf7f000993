/*
 * Drives a device-picking screen. getGroupList loads groups and phones in one HTTP call, places
 * each phone under every group whose DeviceOrderIDs contain its id, and hands the tree to the
 * view. Taps then arrive through setGroupAllSelect, toChangeGroupSelectStatus and
 * toChangeChildStatus. All three edit the shared selectIds set and selectBeanMap, which holds the
 * payload for toNext. init must run first so type is set, because the group toggle and toNext both
 * branch on it. Between subscribe and unsubscribe the presenter listens on the event bus, so a
 * FinishSelectDevices post from the app-selection screen also closes this one.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.os.Bundle;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.resp.GroupInoAggData;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;
import com.almenia.data.cfg.ToolBoxCfg;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatchOpenCloseAppPresenter extends BatchOpenCloseAppContract.Presenter{
    /**
     * Group rows built by getGroupList, rebuilt in place on each successful load; the pos
     * arguments of the toggle methods index into this list.
     */
    private List<NewGroupManagerListBean> list = new ArrayList<>();
    /**
     * Batch action kind read from the launching Bundle; stays 0 until init runs.
     */
    private int type = 0;
    /**
     * True until the first successful group load, so the view gets true only for that first
     * setGroupList call from getGroupList.
     */
    private boolean isFirst = true;
    private boolean isGroupSelectAll = false;
    private int allDeviceCount = -1;
    /**
     * DeviceOrderIDs of ticked devices; being a set, a phone that sits in several groups counts
     * once in the select count.
     */
    private Set<Long> selectIds = new HashSet<>();
    /**
     * Same keys as selectIds, mapped to the device objects that toNext sends on.
     */
    private HashMap<Long,MobileDevice> selectBeanMap = new HashMap<>();
    @Override
    public void getGroupList() {
        mView.showWait();

        //请求群组信息
        mHttpTask.startTask(HttpManager.getInstance()
            .getDeviceGroupPhoneAll(0L, -1L), new Consumer<YunPhoneListResponse>() {
            @Override
            public void accept(YunPhoneListResponse response) throws Exception {
                mView.dismissWait();
                // A null response leaves list and the view untouched apart from hiding the wait
                // dialog.
                if(response!=null){
                    list.clear();
                    if(response.GroupDevices != null){
                        for (GroupInoAggData groupInoAggData: response.GroupDevices){
                            NewGroupManagerListBean mNewGroupManagerListBean = new NewGroupManagerListBean();
                            mNewGroupManagerListBean.groupInfo = groupInoAggData;
                            // Every group gets a non-null device list, even when it lists no ids,
                            // so the toggle methods can iterate it.
                            mNewGroupManagerListBean.userMobileDeviceList = new ArrayList<>();
                            if(groupInoAggData.DeviceOrderIDs != null ){
                                if(response.UserPhones != null){
                                    for (UserMobileDevice userMobileInfo:response.UserPhones) {
                                        if (userMobileInfo.MobileDeviceInfo != null) {
                                            // Copies the order id onto the nested device so it can
                                            // be matched below and so the selection code can key
                                            // by MobileDeviceInfo.DeviceOrderID.
                                            userMobileInfo.MobileDeviceInfo.DeviceOrderID = userMobileInfo.DeviceOrderID;
                                        }

                                        // Example: a group with ids [5, 7] and phones with ids 5,
                                        // 7 and 9 ends up holding phones 5 and 7; an id listed
                                        // twice would add its phone twice.
                                        for (Long DeviceOrderIDs:groupInoAggData.DeviceOrderIDs) {

                                            // An id of 0 in the group's list forces that group's
                                            // shown device count to 0.
                                            if (DeviceOrderIDs == 0){
                                                mNewGroupManagerListBean.groupInfo.DeviceCount =0;
                                            }

                                            if (DeviceOrderIDs > 0){
                                                // Only phones with non-null device info are added,
                                                // which is what lets the toggle methods dereference
                                                // MobileDeviceInfo without a check.
                                                if (userMobileInfo.MobileDeviceInfo != null
                                                    && userMobileInfo.MobileDeviceInfo.DeviceOrderID == DeviceOrderIDs){
                                                    mNewGroupManagerListBean.userMobileDeviceList.add(userMobileInfo);
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                            list.add(mNewGroupManagerListBean);
                        }
                    }
                    // Resets the shown count to 0 on every load; selectIds and selectBeanMap are
                    // not cleared here.
                    mView.setSelectCount(0);
                    if(isFirst){
                        isFirst = false;
                        //设置群组信息
                        mView.setGroupList(list, allDeviceCount, true);
                    }
                    else{
                        //设置群组信息
                        mView.setGroupList(list, allDeviceCount, false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the existing list and selection stay as they were.
                mView.dismissWait();
            }
        });
    }

    @Override
    public void init(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, matching the field's default.
        type = extras.getInt("type");
        mView.initType(type);
    }

    @Override
    public Set<Long> selectIds() {
        return selectIds;
    }

    @Override
    public void setGroupAllSelect() {
        // Flips one presenter-wide flag, or sets it when nothing is selected, and does not read the
        // current group flags. If it is false, the first tap selects every device, even if some
        // groups were already ticked one by one.
        isGroupSelectAll = !isGroupSelectAll || selectIds.isEmpty();
        if (list != null) {
            // Every group flag is forced to the new value and each loaded device is added to or
            // removed from both collections, so afterwards either every loaded device is selected
            // or none of them is.
            for (NewGroupManagerListBean mListBean: list) {
                mListBean.isSelect = isGroupSelectAll;
                if (mListBean.userMobileDeviceList != null) {
                    for (UserMobileDevice mMobileDeviceBean: mListBean.userMobileDeviceList) {
                        if (isGroupSelectAll) {
                            selectIds.add(mMobileDeviceBean.MobileDeviceInfo.DeviceOrderID);
                            selectBeanMap.put(mMobileDeviceBean.MobileDeviceInfo.DeviceOrderID,mMobileDeviceBean.MobileDeviceInfo);
                        } else {
                            selectIds.remove(mMobileDeviceBean.MobileDeviceInfo.DeviceOrderID);
                            selectBeanMap.remove(mMobileDeviceBean.MobileDeviceInfo.DeviceOrderID);
                        }
                    }
                }
            }

            mView.setAdapterSelectIds(selectIds);
            mView.setSelectCount(selectIds.size());
            mView.setGroupList(list, allDeviceCount, isFirst);
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registered after the base subscribe so toFinish can receive FinishSelectDevices on the
        // main thread.
        Event.register(this);
    }

    @Override
    public void toChangeChildStatus(int pos, int childPos) {
        // The null checks do not guard the indexes: pos and childPos must be valid positions in
        // list and in that group's device list, or get throws.
        if(list != null) {
            if (list.get(pos) != null) {
                if (list.get(pos).userMobileDeviceList != null
                    && list.get(pos).userMobileDeviceList.get(childPos) != null) {
                    // Toggles by DeviceOrderID, so the change applies to the id shared by every
                    // row of the same phone under other groups too.
                    if(!selectIds.contains(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID)) {
                        selectIds.add(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID);
                        selectBeanMap.put(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID,
                                list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo);
                    } else {
                        selectIds.remove(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID);
                        selectBeanMap.remove(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID);
                    }
                    mView.setSelectCount(selectIds.size());
                    mView.setAdapterSelectIds(selectIds);
                    mView.setItemData(pos, list.get(pos));
                }
            }
        }
    }

    @Override
    public void toChangeGroupSelectStatus(int pos) {
        // Only this group's flag changes. Example: phone 5 is in ticked groups A and B; unticking
        // A drops 5 from selectIds while B stays marked.
        list.get(pos).isSelect = !list.get(pos).isSelect;
        if (list.get(pos).userMobileDeviceList != null) {
            if (list.get(pos).isSelect) {
                for (UserMobileDevice mUserMobileDevice: list.get(pos).userMobileDeviceList) {
                    selectIds.add(mUserMobileDevice.MobileDeviceInfo.DeviceOrderID);
                    // selectBeanMap is kept in step only for the three batch types that toNext
                    // handles; for other types only selectIds changes.
                    if(type == ToolBoxCfg.ALL_CLOSE || type == ToolBoxCfg.ALL_OPEN || type == ToolBoxCfg.ALL_Permission){
                        selectBeanMap.put(mUserMobileDevice.MobileDeviceInfo.DeviceOrderID,mUserMobileDevice.MobileDeviceInfo);
                    }
                }
            } else {
                for (UserMobileDevice mUserMobileDevice: list.get(pos).userMobileDeviceList) {
                    selectIds.remove(mUserMobileDevice.MobileDeviceInfo.DeviceOrderID);
                    if(type == ToolBoxCfg.ALL_CLOSE || type == ToolBoxCfg.ALL_OPEN || type == ToolBoxCfg.ALL_Permission){
                        selectBeanMap.remove(mUserMobileDevice.MobileDeviceInfo.DeviceOrderID);
                    }
                }
            }
        }
        mView.setSelectCount(selectIds.size());
        mView.setAdapterSelectIds(selectIds);
        mView.setItemData(pos, list.get(pos));
    }

    /**
     * Runs on the main thread when the app-selection screen posts FinishSelectDevices after a
     * commit; the null check covers a view already detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFinish(Event.FinishSelectDevices finishSelectDevices){
        if (mView != null){
            mView.toFinish();
        }
    }
    @Override
    public void toNext(){
        // Any other type value makes this a no-op.
        if (type == ToolBoxCfg.ALL_OPEN || type == ToolBoxCfg.ALL_CLOSE || type == ToolBoxCfg.ALL_Permission){
            ArrayList<MobileDevice> selectDevices = new ArrayList<>();
            // HashMap iteration has no fixed order, so the devices passed on need not follow the
            // on-screen order.
            for (MobileDevice mBean: selectBeanMap.values()) {
                selectDevices.add(mBean);
            }
            mView.toNextActivity(selectDevices, type);
        }
    }

    @Override
    public void unsubscribe() {
        // Unregistered before the base cleanup, the reverse of subscribe.
        Event.unregister(this);


        super.unsubscribe();
    }
}
