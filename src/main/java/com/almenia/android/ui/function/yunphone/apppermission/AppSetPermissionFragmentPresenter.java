/*
 * Loads the apps installed on a set of selected devices, lets the user pick apps by package name,
 * and sends one permission open or close command for the picked packages to every device. init
 * reads the devices from the bundle and fires one request per device. Each reply is merged into
 * appInfos, and when the batch completes the view gets the map together with the current keyword.
 * checkAll, invert and itemClick change only selectApp and push it to the adapter. toCommit sends
 * the command batch, whose completion posts PermissionSetFinish on the EventBus, and unsubscribe
 * destroys both batch models.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.os.Bundle;

import com.base.cmd.connect.client.CmdClinetBatchSimpleCallBack;
import com.base.cmd.connect.client.CmdClinetBatchSimpleModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdAppPermissionReqInfo;
import com.base.cmd.data.req.CmdAppReqInfo;
import com.base.cmd.data.req.CmdClinetSimpleInfo;
import com.base.cmd.data.resp.CmdAppInfo;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.MobileDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AppSetPermissionFragmentPresenter extends AppSetPermissionFragmentContract.Presenter {

    private List<MobileDevice> list = new ArrayList<>();
    /**
     * Keyed by package name, so an app reported by several devices appears once. A later reply
     * replaces the value, but as a LinkedHashMap it keeps the position of the first insertion.
     */
    private LinkedHashMap<String,CmdAppInfo> appInfos = new LinkedHashMap<>();
    /**
     * Selection keyed by package name; the presence of a key, not its value, marks an app as
     * picked.
     */
    private HashMap<String,CmdAppInfo> selectApp = new HashMap<>();
    private String keyword = "";
    private CmdClinetBatchSimpleModel mCmdClinetGetAppInfosModel;
    private CmdClinetBatchSimpleModel mCmdClinetOpenCloseModel;

    private CmdClinetBatchSimpleCallBack mCmdClinetGetAppInfosCallBack = new CmdClinetBatchSimpleCallBack() {
        @Override
        public void response(String host, String data) {
            // Called once per device reply; a null or empty parse result adds nothing.
            List<CmdAppInfo> list = JsonUtil.parseToList(data, CmdAppInfo.class);
            if(list!=null&&list.size()>0){
                for (CmdAppInfo info : list){
                    appInfos.put(info.packageName,info);
                }
            }
        }

        @Override
        public void comple() {
            // Completion can arrive after the view has detached, hence the null check before
            // touching it.
            if(mView!=null){
                mView.setList(appInfos,keyword);
                mView.dismissWait();
            }
        }

    };
    @Override
    public void checkAll() {
        List<CmdAppInfo> temps = new ArrayList<>();
        temps.addAll(appInfos.values());
        for (CmdAppInfo info:temps){
            // Only missing apps are added; entries already picked keep their existing value.
            if(selectApp.get(info.packageName)==null){
                selectApp.put(info.packageName,info);
            }
        }
        mView.setAdapterMap(selectApp);
    }

    @Override
    public void init(Bundle bundle) {
        // The bundle must hold a "selectDevices" list; calling init again appends the same devices
        // a second time.
        list.addAll(bundle.getParcelableArrayList("selectDevices"));
        //获取对应设备当前所有应用信息
        CmdAppReqInfo info = new CmdAppReqInfo();
        info.isNeedIcon =true;
        info.type = 2;
        //按设备逐个更新
        List<CmdClinetSimpleInfo> simpleInfos = new ArrayList<>();
        for (MobileDevice device :list){
            // The command port is the device's AdbPort plus 256, so 5555 gives 5811. Every device
            // gets its own request carrying the same serialized info.
            simpleInfos.add(new CmdClinetSimpleInfo(String.valueOf(device.DeviceOrderID),device.IP,device.AdbPort+256,
                    CmdWrapModel.createCmdWrapReqInfoForStr(100003, JsonUtil.toJson(info))));
        }

        // Any earlier fetch batch is destroyed before the field is replaced.
        if(mCmdClinetGetAppInfosModel!=null){
            mCmdClinetGetAppInfosModel.onDestory();
        }

        mCmdClinetGetAppInfosModel = new CmdClinetBatchSimpleModel();
        mCmdClinetGetAppInfosModel.req(simpleInfos,mCmdClinetGetAppInfosCallBack);
    }

    @Override
    public void invert() {
        List<CmdAppInfo> temps = new ArrayList<>();
        temps.addAll(appInfos.values());
        // Each loaded app flips its state: with A, B and C loaded and A picked, the result is B
        // and C picked. Picked keys that are absent from appInfos are left alone.
        for (CmdAppInfo info:temps){
            if(selectApp.get(info.packageName)==null){
                selectApp.put(info.packageName,info);
            }else{
                selectApp.remove(info.packageName);
            }
        }

        mView.setAdapterMap(selectApp);
    }

    @Override
    public void itemClick(CmdAppInfo itemBean) {
        List<CmdAppInfo> temps = new ArrayList<>();
        temps.addAll(appInfos.values());
        // Toggles a single package, so two clicks on the same row return it to unpicked.
        if(selectApp.get(itemBean.packageName)==null){
            selectApp.put(itemBean.packageName,itemBean);
        }else{
            selectApp.remove(itemBean.packageName);
        }
        mView.setAdapterMap(selectApp);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The full map is passed every time, and the view applies the keyword.
        mView.setList(appInfos,keyword);
    }

    @Override
    public void toCommit(boolean isOpen) {
        // With nothing picked, only the toast is shown and no command is sent.
        if(selectApp.size()==0){
            mView.showChooseToast();
        }else{
            // One request object is reused for all devices. It is serialized inside the loop, so
            // each payload carries the open flag set just before it, and the two branches differ
            // only in that flag. Devices are addressed here by PhoneGUID, while init used
            // DeviceOrderID.
            CmdAppPermissionReqInfo info= new CmdAppPermissionReqInfo();
            info.isAll =false;
            info.packageNames = new ArrayList<>();
            info.packageNames.addAll(selectApp.keySet());

            List<CmdClinetSimpleInfo> simpleInfos = new ArrayList<>();
            for (MobileDevice device :list){
                if(isOpen){
                    info.open =true;
                    simpleInfos.add(new CmdClinetSimpleInfo(device.PhoneGUID,device.IP,device.AdbPort+256,
                            CmdWrapModel.createCmdWrapReqInfoForStr(100037, JsonUtil.toJson(info))));
                }else{
                    info.open =false;
                    simpleInfos.add(new CmdClinetSimpleInfo(device.PhoneGUID,device.IP,device.AdbPort+256,
                            CmdWrapModel.createCmdWrapReqInfoForStr(100037, JsonUtil.toJson(info))));
                }
            }
            if(mCmdClinetOpenCloseModel!=null){
                mCmdClinetOpenCloseModel.onDestory();
            }

            mCmdClinetOpenCloseModel = new CmdClinetBatchSimpleModel();
            mCmdClinetOpenCloseModel.req(simpleInfos,opOrCloseCallBack);
            mView.showWait();
        }
    }

    /**
     * Reply bodies are ignored; only batch completion matters, which logs and posts
     * PermissionSetFinish on the default EventBus.
     */
    public  CmdClinetBatchSimpleCallBack opOrCloseCallBack = new CmdClinetBatchSimpleCallBack(){

        @Override
        public void response(String host, String data) {
        }

        @Override
        public void comple() {
            MLog.d("dev==>权限","完成");
            EventBus.getDefault().post(new Event.PermissionSetFinish());
        }
    };

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Both batches can exist at once, and each one is destroyed if it was ever created.
        if(mCmdClinetGetAppInfosModel!=null){
            mCmdClinetGetAppInfosModel.onDestory();
        }
        if(mCmdClinetOpenCloseModel!=null){
            mCmdClinetOpenCloseModel.onDestory();
        }
    }
}
