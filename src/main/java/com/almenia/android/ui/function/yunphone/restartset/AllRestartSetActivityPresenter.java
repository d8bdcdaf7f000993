/*
 * Loads every device group with its phones, tracks which phones the user checks, and sends one
 * batch command for them according to the mode read from the bundle. init must run first, because
 * it sets the mode, the file info and, in install mode, the apps to install. getGroupList rebuilds
 * the rows. The selection methods edit one shared set of device order IDs, plus a map of full
 * device objects in install mode, and push the count and IDs to the view after each change.
 * toCommit posts restart, reset or KEYNEW commands over HTTP, or fetches signed download URLs and
 * then sends a command straight to each device; toCommitInstall posts an install command for one
 * file.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.os.Bundle;

import com.base.cmd.connect.client.CmdClinetBatchSimpleModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdAreaServerInfo;
import com.base.cmd.data.req.CmdClinetSimpleInfo;
import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.BatchInstallBean;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.GroupInoAggData;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.SignFilePath;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.cfg.CommandCfg;
import com.almenia.data.cfg.ToolBoxCfg;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AllRestartSetActivityPresenter extends AllRestartSetActivityContract.Presenter {



    /**
     * Rows are replaced on each successful load.
     */
    private List<NewGroupManagerListBean> list = new ArrayList<>();

    /**
     * Set once in init from the bundle, and compared against the ToolBoxCfg constants in toCommit,
     * toCommitInstall and every selection method.
     */
    private int type = 0;//0重启，1重置

    /**
     * Only the first successful load passes true to setGroupList; setGroupAllSelect passes the
     * current value through unchanged.
     */
    private boolean isFirst = true;//是否首次加载

    private boolean isGroupSelectAll = false;//是否全选





    /**
     * Nothing in this class changes this value, so every setGroupList call receives -1.
     */
    private int allDeviceCount = -1;

    /**
     * Device order IDs of the checked phones, shared by all selection methods and copied into each
     * command. Because it is a set, a phone that appears in two groups and is checked through both
     * is held once.
     */
    private Set<Long> selectIds = new HashSet<>();

    /**
     * This map is filled only when type == ToolBoxCfg.ALL_INSTALL. toBatInstall needs the whole
     * device (GUID, IP, port), not just the ID.
     */
    private HashMap<Long, MobileDevice> selectBeanMap = new HashMap<>();      // 选中的对象

    /**
     * Only toCommitInstall reads it, for UserFileID; Bundle.getParcelable yields null when the key
     * is absent.
     */
    private FileInfoResp fileInfo;

    /**
     * Kept so that toBatInstall can destroy the previous model before it replaces it, and so that
     * unsubscribe can destroy the last one.
     */
    private CmdClinetBatchSimpleModel mCmdClinetBatchSimpleModel;

    /**
     * Filled only in install mode; toCommit may write signed AppDownUrl values into these beans
     * before they are sent.
     */
    private List<BatchInstallBean> selectApps=new ArrayList<>();
    /**
     * Builds one row per group from a single response. For each group it scans every user phone
     * against every entry of the group's DeviceOrderIDs and adds the phone on each match. For
     * example, IDs [5, 0] and phones with order IDs 5 and 7 give a row holding phone 5, with
     * DeviceCount forced to 0 by the zero entry. A phone listed twice in the IDs is added twice.
     */
    @Override
    public void getGroupList() {
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhoneAll(0, -1), data -> {
            mView.dismissWait();
            // A null response only dismisses the wait dialog, so the previous rows stay in place.
            if (data != null) {
                list.clear();
                if (data.GroupDevices != null) {
                    for (GroupInoAggData datum : data.GroupDevices) {
                        NewGroupManagerListBean newGroupManagerListBean = new NewGroupManagerListBean();
                        newGroupManagerListBean.groupInfo=datum;
                        newGroupManagerListBean.userMobileDeviceList=new ArrayList<>();
                        if (datum.MobileDeviceIDs != null) {
                            if (data.UserPhones != null) {
                                for (UserMobileDevice userPhone : data.UserPhones) {
                                    if (userPhone.MobileDeviceInfo != null) {
                                        // Copies the order ID into the nested device, because
                                        // matching, selection and the adapter's checkbox all read
                                        // MobileDeviceInfo.DeviceOrderID.
                                        userPhone.MobileDeviceInfo.DeviceOrderID=userPhone.DeviceOrderID;
                                    }
                                    for (Long MobileDeviceID : datum.DeviceOrderIDs) {
                                        if(MobileDeviceID==0){
                                            newGroupManagerListBean.groupInfo.DeviceCount=0;
                                        }
                                        if (MobileDeviceID > 0 && userPhone.MobileDeviceInfo !=null&& userPhone.MobileDeviceInfo.DeviceOrderID == MobileDeviceID) {
                                            newGroupManagerListBean.userMobileDeviceList.add(userPhone);
                                        }
                                    }
                                }
                            }
                        }
                        list.add(newGroupManagerListBean);
                    }
                }
                mView.setSelectCount(0);
                if (isFirst) {
                    isFirst = false;
                    mView.setGroupList(list, allDeviceCount, true);
                } else {
                    mView.setGroupList(list, allDeviceCount, false);
                }
            }
        }, throwable -> {
            // On failure the wait dialog closes and the rows are left unchanged.
            mView.dismissWait();
        });
    }

    /**
     * The bundle must be non-null. Apps are appended to selectApps rather than replacing them.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        type =savedInstanceState.getInt("type");
        fileInfo = savedInstanceState.getParcelable("FileInfoResp");
        if(type ==ToolBoxCfg.ALL_INSTALL){
            selectApps.addAll(savedInstanceState.getParcelableArrayList("selectApps"));
        }
        mView.initType(type);

    }

    /**
     * 有无选择的实时返回给view层
     */
    @Override
    public Set<Long> selectIds() {
        // Returns the live set, not a copy, so the view sees later changes without another call.
        return selectIds;
    }




    /**
     * 改变全选的状态  返回列表
     */
    @Override
    public void setGroupAllSelect() {
        // This flips one global flag, or sets it when nothing is selected. Every group and device
        // then takes the new value, whatever its own state was. If one group is checked and the
        // flag is false, the first tap selects everything.
        isGroupSelectAll=!isGroupSelectAll || selectIds.isEmpty();
        if(list!=null){
            for (NewGroupManagerListBean newGroupManagerListBean : list) {
                newGroupManagerListBean.isSelect=isGroupSelectAll;
                if(newGroupManagerListBean.userMobileDeviceList!=null){
                    for (UserMobileDevice userMobileDevice : newGroupManagerListBean.userMobileDeviceList) {
                        if(isGroupSelectAll){
                            selectIds.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                            if(type == ToolBoxCfg.ALL_INSTALL){
                                selectBeanMap.put(userMobileDevice.MobileDeviceInfo.DeviceOrderID,userMobileDevice.MobileDeviceInfo);
                            }
                        }else{
                            selectIds.remove(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                            if(type == ToolBoxCfg.ALL_INSTALL){
                                selectBeanMap.remove(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                            }
                        }
                    }
                }
            }
            mView.setAdapterSelectIds(selectIds);
            mView.setSelectCount(selectIds.size());
            mView.setGroupList(list, allDeviceCount, isFirst);
        }

    }

/**
     * 改变设备的选中状态
     * @param pos
     */
    @Override
    public void toChangeChildStatus(int pos,int childPos) {
        // pos and childPos must be valid indices, because these checks only skip null rows, null
        // device lists or null entries.
        if (list != null && list.get(pos) != null && list.get(pos).userMobileDeviceList!=null&& list.get(pos).userMobileDeviceList.get(childPos)!=null) {
            // Toggles a single phone by its order ID; the group's own isSelect flag is left as it
            // was.
            if (!selectIds.contains(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID)) {
                selectIds.add(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID);
                if(type == ToolBoxCfg.ALL_INSTALL){
                    selectBeanMap.put(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID,list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo);
                }
            } else {
                selectIds.remove(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID);
                if(type == ToolBoxCfg.ALL_INSTALL){
                    selectBeanMap.remove(list.get(pos).userMobileDeviceList.get(childPos).MobileDeviceInfo.DeviceOrderID);
                }
            }
            mView.setSelectCount(selectIds.size());
            mView.setAdapterSelectIds(selectIds);
            // Only the touched row is redrawn, not the whole list.
            mView.setItemData(pos, list.get(pos));
        }

    }

    /**
     * 改变组根据全选的状态  返回某一个group列表
     * @param position
     */
    @Override
    public void toChangeGroupSelectStatus(int position) {

            // Flips the group flag, then adds or removes every phone in it. Removal works by ID,
            // so unchecking this group also unchecks a phone that it shares with another group.
            list.get(position).isSelect = !list.get(position).isSelect;
            if (list.get(position).userMobileDeviceList != null) {
                if (list.get(position).isSelect) {
                    for (UserMobileDevice userMobileDevice : list.get(position).userMobileDeviceList) {
                        selectIds.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        if(type == ToolBoxCfg.ALL_INSTALL){
                            selectBeanMap.put(userMobileDevice.MobileDeviceInfo.DeviceOrderID,userMobileDevice.MobileDeviceInfo);
                        }
                    }
                } else {
                    for (UserMobileDevice userMobileDevice : list.get(position).userMobileDeviceList) {
                        selectIds.remove(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        if(type == ToolBoxCfg.ALL_INSTALL){
                            selectBeanMap.remove(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        }
                    }
                }
            }

        mView.setSelectCount(selectIds.size());
        mView.setAdapterSelectIds(selectIds);
        mView.setItemData(position, list.get(position));
    }

    /**
     * Restart and reset send the IDs in MobileDevices, while KEYNEW builds a separate info that
     * carries MobileDeviceIDs. On success the view shows a toast, an Event carries the selected
     * IDs with code 3, 4 or 8, and the screen closes. A null response or an error does nothing.
     */
    @Override
    public void toCommit() {
        CommandInfo commandInfo = new CommandInfo();
        commandInfo.MobileDevices = new ArrayList<>();
        commandInfo.MobileDevices.addAll(selectIds);
        commandInfo.DeviceOrderIDs = new ArrayList<>();
        commandInfo.DeviceOrderIDs.addAll(selectIds);
        if (type == ToolBoxCfg.ALL_RESTART) {
            mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART,commandInfo), data -> {
                if (data != null) {
                    // Copies the set at response time, so the posted event is not affected by
                    // later edits to selectIds.
                    List<Long> list = new ArrayList<>(selectIds);
                    mView.showToastRestart();
                    Event.post(new Event.toRefreshList(list, 3));
                    mView.toFinishActivity();
                }
            }, throwable -> {
            });
        } else if (type == ToolBoxCfg.ALL_RESET) {
            mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESET,commandInfo), data -> {
                if (data != null) {
                    List<Long> list = new ArrayList<>(selectIds);
                    mView.showToastReset();
                    Event.post(new Event.toRefreshList(list, 4));
                    mView.toFinishActivity();
                }
            }, throwable -> {
            });

        } else if(type ==ToolBoxCfg.ALL_KEY_NEW){
            CommandInfo info=new CommandInfo();
            info.MobileDeviceIDs = new ArrayList<>();
            info.MobileDeviceIDs.addAll(selectIds);
            info.DeviceOrderIDs = new ArrayList<>();
            info.DeviceOrderIDs.addAll(selectIds);
            mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.KEYNEW,info), data -> {
                if (data != null) {
                    List<Long> list = new ArrayList<>(selectIds);
                    mView.showToastKeyNew();
                    Event.post(new Event.toRefreshList(list, 8));
                    mView.toFinishActivity();
                }
            }, throwable -> {
            });

        }else if(type ==ToolBoxCfg.ALL_INSTALL){

            // 没有下载地址的应用需先获取签名下载地址
            List<String> filePaths=new ArrayList<>();
            // Only apps with a blank AppDownUrl are collected here, with their MD5s kept in the
            // same order, because only those need a signed URL first.
            List<String> fileMd5s=new ArrayList<>();
            for (BatchInstallBean selectApp : selectApps) {
                if(StringUtil.isBlank(selectApp.AppDownUrl)){
                    filePaths.add(selectApp.filePath);
                    fileMd5s.add(selectApp.FileMd5);
                }
            }
            if (filePaths.size() > 0) {
                mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(filePaths, "Get", fileMd5s), new Consumer<CreateSignUrlResponse>() {
                    @Override
                    public void accept(CreateSignUrlResponse response) throws Exception {
                        if (response != null) {
                            if (response.SignFilePaths != null && response.SignFilePaths.size() > 0) {
                                for (SignFilePath signFilePath : response.SignFilePaths) {
                                    for (BatchInstallBean selectApp : selectApps) {
                                        // Matches each returned Key against a file path and stops
                                        // at the first app that matches, so duplicate paths leave
                                        // the later apps without a URL.
                                        if (signFilePath.Key.equals(selectApp.filePath)) {
                                            selectApp.AppDownUrl = signFilePath.FilePath;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even when the response is null or empty, in which case the apps
                        // without a URL are sent with a blank one.
                        toBatInstall(selectApps,selectBeanMap);
                    }
                }, new Consumer<Throwable>() {
                    // On an error the install is not sent at all.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

            }else{
                // Every app already has a URL, so the devices are commanded directly without a
                // signing request.
                toBatInstall(selectApps,selectBeanMap);

            }
        }
    }




    /**
     * Serialises the full app list into one JSON payload and builds one client per device in
     * selectBeanMap, connecting to AdbPort + 256 (5555 becomes 5811). Only install mode fills the
     * map, so in other modes no client is built.
     */
    private void toBatInstall(List<BatchInstallBean> selectApps,HashMap<Long, MobileDevice> selectBeanMap){
        List<CmdAreaServerInfo> cmdAreaServerInfos=new ArrayList<>();
        for (BatchInstallBean installBean : selectApps) {
            CmdAreaServerInfo serverInfo=new CmdAreaServerInfo();
            serverInfo.AppDownUrl=installBean.AppDownUrl;
            serverInfo.FileMd5=installBean.FileMd5;
            serverInfo.InnerVersion=installBean.InnerVersion;
            serverInfo.PackageName=installBean.packageName;
            cmdAreaServerInfos.add(serverInfo);
        }
        List<CmdClinetSimpleInfo> cmdClients=new ArrayList<>();
        for (MobileDevice mobileDevice : selectBeanMap.values()) {
            CmdClinetSimpleInfo cmdClinetSimpleInfo=new CmdClinetSimpleInfo(mobileDevice.PhoneGUID,mobileDevice.IP, mobileDevice.AdbPort+256, CmdWrapModel.createCmdWrapReqInfoForStr(100011, JsonUtil.toJson(cmdAreaServerInfos)));
            cmdClients.add(cmdClinetSimpleInfo);
        }
        // Destroys any model left from an earlier commit before the new one replaces it.
        if (mCmdClinetBatchSimpleModel != null) {
            mCmdClinetBatchSimpleModel.onDestory();
        }
        mCmdClinetBatchSimpleModel = new CmdClinetBatchSimpleModel();
        mCmdClinetBatchSimpleModel.req(cmdClients,null);
        // The screen closes straight after the request starts, without waiting for any device to
        // reply.
        mView.toFinishTwo();
    }

    /**
     * Reads UserFileID before checking the mode, so fileInfo must be non-null even when the mode
     * is not ALL_SELECT and nothing is sent.
     */
    @Override
    public void toCommitInstall() {
        CommandInfo info = new CommandInfo();
        info.MobileDeviceIDs = new ArrayList<>();
        info.MobileDeviceIDs.addAll(selectIds);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.addAll(selectIds);
        info.UserFileID = fileInfo.UserFileID;
        if (type == ToolBoxCfg.ALL_SELECT) {
            //批量安装
            mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.INSTALL_APK,info), data -> {
                if (data != null) {
                    // Tells the file pager to move to page 2, then closes the screen; errors are
                    // ignored.
                    Event.post(new Event.FileVpToPage(2));
                    mView.toFinishActivity();
                }
            }, throwable -> {

            });
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Setting the field to null after destroying it keeps a later toBatInstall from destroying
        // the same model again.
        if (mCmdClinetBatchSimpleModel != null) {
            mCmdClinetBatchSimpleModel.onDestory();
            mCmdClinetBatchSimpleModel = null;
        }
    }
}
