/*
 * Loads every group with its devices and keeps the chosen device order ids in selectIds.
 * getGroupList builds one NewGroupManagerListBean per group and fills it with the phones whose
 * order id the group lists. Group taps, device taps and select-all change selectIds and the beans'
 * isSelect. Each then pushes the count, the id set and the changed row or list to the view.
 * openSelectRoot and closeSelectRoot send a ROOT command for the selected ids with RootStaus 1 or
 * 0. On success they post a list refresh event and close the screen.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import com.hjq.toast.ToastUtils;

import com.evtedex.api.HttpError;
import com.evtedex.api.api.HttpManager;
import com.lib.base.application.BaseApplication;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.GroupInoAggData;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;
import com.almenia.data.cfg.CommandCfg;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AllRootActivityPresenter extends AllRootActivityContract.Presenter {

    /**
     * Handed to the view by setGroupList; it is cleared and refilled in place on each load.
     */
    private  List<NewGroupManagerListBean> list =new ArrayList<>();
    /**
     * True until the first successful load.
     */
    private boolean isFirst =true;
    /**
     * State of the last select-all press.
     */
    private boolean isGroupSelectAll =false;
    /**
     * Passed to setGroupList unchanged; nothing here moves it from -1.
     */
    private  int allDeviceCount =-1;

    //只存储 分组内的 子Id =>当前选中device的orderid
    private Set<Long> selectIds = new HashSet<>();

    @Override
    public void init() {

    }

    @Override
    public void closeSelectRoot() {

        // Both id lists get the same selected order ids. RootStaus is 0 here, for the close
        // button; openSelectRoot uses 1.
        CommandInfo commandInfo =new CommandInfo();
        commandInfo.MobileDevices =new ArrayList<>();
        commandInfo.DeviceOrderIDs =new ArrayList<>();
        commandInfo.RootStaus =0;
        commandInfo.MobileDevices.addAll(selectIds);
        commandInfo.DeviceOrderIDs.addAll(selectIds);

        // An empty selection only shows a hint toast; no request is sent.
        if(commandInfo.DeviceOrderIDs != null && commandInfo.DeviceOrderIDs.size()==0){
            ToastUtils.show(BaseApplication.getContext().getResources( ).getString(R.string.please_choose_host));
            return;
        }
        // Only a non-null response posts the refresh event, with the ids and the fixed value 3,
        // and closes the screen; a null response leaves the screen open.
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.ROOT,commandInfo), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseResponse)throws Exception {
                if(baseResponse != null){
                    ArrayList<Long> labIds =new ArrayList<>(selectIds);
                    Event.post(new Event.toRefreshList(labIds,3));  //发送事件给云机列表 更新对应 云机对象列表 状态
                    mView.toFinishActivity();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A refusal from the server has shown its own message already.
                if (!(throwable instanceof HttpError)) {
                    ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                }
            }
        });

    }

    @Override
    public void getGroupList() {
        // The wait dialog is dismissed on both the success path and the error path.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhoneAll(0L,-1L), new Consumer<YunPhoneListResponse>() {
            @Override
            public void accept(YunPhoneListResponse response) throws Exception {
                mView.dismissWait();
                if(response != null){
                    // Cleared in place rather than replaced, so the view keeps working with the
                    // same list object.
                    list.clear();
                    List<GroupInoAggData> glist = response.GroupDevices;
                    if(glist !=null){
                        for(GroupInoAggData data : glist){
                            NewGroupManagerListBean bean =new NewGroupManagerListBean();
                            bean.groupInfo = data;
                            bean.userMobileDeviceList =new ArrayList<>();

                            //分组 id 集合
                            if(data.MobileDeviceIDs != null){
                                // Each device's DeviceOrderID is copied onto its MobileDeviceInfo,
                                // because the selection code later reads the id only from there. A
                                // device is added when its order id appears in the group's
                                // DeviceOrderIDs. For example, DeviceOrderIDs [7, 9] with phones
                                // 7, 8 and 9 gives devices 7 and 9, in UserPhones order. A phone
                                // listed in two groups is added to both.
                                List<UserMobileDevice> userList = response.UserPhones;
                                if(userList != null){
                                    for(UserMobileDevice userData:userList){
                                        if(userData.MobileDeviceInfo != null){
                                            userData.MobileDeviceInfo.DeviceOrderID = userData.DeviceOrderID;
                                        }
                                        for(Long deviceId:data.DeviceOrderIDs){
                                            //分组 手机数量为0 的 实体
                                            if(deviceId == 0){
                                                // A 0 entry marks an empty group, so its count is
                                                // forced to 0 and the title shows "（0）".
                                                bean.groupInfo.DeviceCount = 0;
                                            }

                                            if(deviceId > 0&& userData.MobileDeviceInfo != null&&
                                                    userData.MobileDeviceInfo.DeviceOrderID == deviceId){
                                                bean.userMobileDeviceList.add(userData);
                                            }
                                        }
                                    }
                                }

                            }

                            list.add(bean);
                        }
                    }

                    // Resets the shown count to 0 after every load.
                    mView.setSelectCount(0 );//更新已经选择的

                    if(isFirst){
                        isFirst =false;
                        mView.setGroupList(list,allDeviceCount,true);
                    }else{
                        mView.setGroupList(list,allDeviceCount,false);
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
    public void openSelectRoot() {
        CommandInfo commandInfo =new CommandInfo();
        commandInfo.MobileDevices =new ArrayList<>();
        commandInfo.DeviceOrderIDs =new ArrayList<>();
        commandInfo.RootStaus =1;
        commandInfo.MobileDevices.addAll(selectIds);
        commandInfo.DeviceOrderIDs.addAll(selectIds);

        if(commandInfo.DeviceOrderIDs != null && commandInfo.DeviceOrderIDs.size()==0){
            ToastUtils.show(BaseApplication.getContext().getResources( ).getString(R.string.please_choose_host));
            return;
        }
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.ROOT,commandInfo), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseResponse)throws Exception {
                if(baseResponse != null){
                    ArrayList<Long> labIds =new ArrayList<>(selectIds);
                    Event.post(new Event.toRefreshList(labIds,3));  //发送事件给云机列表 更新对应 云机对象列表 状态
                    mView.toFinishActivity();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A refusal from the server has shown its own message already.
                if (!(throwable instanceof HttpError)) {
                    ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                }
            }
        });

    }

    @Override
    public void setGroupAllSelect() {
        // Toggles regardless of per-group state, and selects everything when nothing is selected.
        // After one group is picked by hand, the first press still selects everything and the
        // second clears everything.
        isGroupSelectAll = !isGroupSelectAll || selectIds.isEmpty();

        // For each group, isSelect is set to the new state and all of its device ids are added or
        // removed. A device in several groups is simply added or removed again, which a set
        // absorbs.
        if(list != null){
            for(NewGroupManagerListBean groupBean:list){
                groupBean.isSelect = isGroupSelectAll;
                List<UserMobileDevice> uList = groupBean.userMobileDeviceList;
                if(uList != null){
                    for(UserMobileDevice info:uList){
                        if(isGroupSelectAll){
                            // Needs MobileDeviceInfo non-null and its DeviceOrderID copied in by
                            // getGroupList.
                            selectIds.add(info.MobileDeviceInfo.DeviceOrderID);
                        }else{
                            selectIds.remove(info.MobileDeviceInfo.DeviceOrderID);
                        }
                    }
                }
            }

            // Ids are pushed before the list, so rows rebound by setGroupList draw the new
            // checkmarks. After the first load isFirst is false, so this goes through setList.
            mView.setAdapterSelectIds(selectIds);
            mView.setSelectCount(selectIds.size() );
            mView.setGroupList(list,allDeviceCount, isFirst);
        }
    }

    @Override
    public void toChangeGroupSelectStatus(int position) {
        // Flips the group flag and then adds or removes every one of its devices. Unchecking a
        // group also drops devices picked one by one. A device shared with another group is
        // unchecked there as well.
        list.get(position).isSelect = !list.get(position).isSelect;
        if(list.get(position).userMobileDeviceList != null){
            if(list.get(position).isSelect){
                for(UserMobileDevice info: list.get(position).userMobileDeviceList ){
                    selectIds.add(info.MobileDeviceInfo.DeviceOrderID);
                }
            }else{
                for(UserMobileDevice info: list.get(position).userMobileDeviceList ){
                    selectIds.remove(info.MobileDeviceInfo.DeviceOrderID);
                }
            }
        }

        // Count, ids and then only the changed row are pushed; the other rows keep their old
        // checkmarks until they are rebound.
        mView.setSelectCount(selectIds.size() );
        mView.setAdapterSelectIds(selectIds);
        mView.setItemData(position,list.get(position));
    }

    @Override
    public void toChangeChildStatus(int pos, int position) {
        //当前点击的 是否在list中
        if( list != null && list.get(pos) != null && list.get(pos).userMobileDeviceList != null &&
           list.get(pos).userMobileDeviceList.get(position) != null){
            // Toggles one device id. The group's isSelect flag is left alone, so the group
            // checkbox can disagree with its devices.
            if(!selectIds.contains(list.get(pos).userMobileDeviceList.get(position).MobileDeviceInfo.DeviceOrderID)){
                selectIds.add(list.get(pos).userMobileDeviceList.get(position).MobileDeviceInfo.DeviceOrderID);
            }else{
                selectIds.remove(list.get(pos).userMobileDeviceList.get(position).MobileDeviceInfo.DeviceOrderID);
            }

            mView.setSelectCount(selectIds.size());
            mView.setAdapterSelectIds(selectIds);
            // Rebinding the group row rebuilds its child adapter with the new id set.
            mView.setItemData(pos, list.get(pos));
        }
    }
}
