/*
 * Gathers installed apps from every selected device and sends a batch open or close command for
 * the apps the user ticks. init builds one request per device, and the batch model's callback
 * merges each device's JSON reply into appInfos by package name. When the model calls comple, the
 * merged map goes to the view. itemClick, selectAll and selectInvert edit selectApp, also keyed by
 * package name, and redraw. toCommit turns selectApp into one command per device, and on
 * completion the view closes both screens.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.os.Bundle;

import com.base.cmd.connect.client.CmdClinetBatchSimpleCallBack;
import com.base.cmd.connect.client.CmdClinetBatchSimpleModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdAppReqInfo;
import com.base.cmd.data.req.CmdClinetSimpleInfo;
import com.base.cmd.data.resp.CmdAppInfo;
import com.evtedex.utils.JsonUtil;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.cfg.ToolBoxCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchSelectAppPresenter extends BatchSelectAppContract.Presenter{
    private int type = 0;
    /**
     * 设备列表
     */
    private List<MobileDevice> list = new ArrayList<>();
    /**
     * 设备id集合
     */
    private Set<Long> devicesIds = new HashSet<>();
    /**
     * 应用汇总
     */
    private LinkedHashMap<String, CmdAppInfo> appInfos = new LinkedHashMap<>();

    /**
     * 已选择的应用
     */
    private HashMap<String, CmdAppInfo> selectApp = new HashMap<>();
    /**
     * Last search keyword, reused when the app list arrives so a search typed during loading still
     * applies.
     */
    private String keyword = "";
    /**
     * 获取应用信息
     */
    private CmdClinetBatchSimpleModel mCmdClinetGetAppInfosModel;
    private CmdClinetBatchSimpleCallBack mCmdClinetGetAppInfosCallBack = new CmdClinetBatchSimpleCallBack() {

        @Override
        public void comple() {
            if(mView != null) {

                mView.setList(appInfos, keyword);
                mView.dismissWait();
            }
        }

        @Override
        public void response(String key, String data) {
            // A null or empty parse result adds nothing to appInfos.
            List<CmdAppInfo> appList = JsonUtil.parseToList(data, CmdAppInfo.class);
            if (appList != null && appList.size() > 0) {
                for (CmdAppInfo mAppListBean : appList) {
                    appInfos.put(mAppListBean.packageName, mAppListBean);
                }
            }
        }


    };
    /**
     * 批量关闭和开启
     */
    private CmdClinetBatchSimpleModel mCmdClinetOpenCloseModel;
    public CmdClinetBatchSimpleCallBack opOrCloseCallBack = new CmdClinetBatchSimpleCallBack() {
        @Override
        public void comple() {
            if (mView!=null){
                mView.dismissWait();
                // Both screens close as soon as the batch model completes; per-device replies are
                // ignored.
                mView.toFinishTwo(type);
            }
        }

        @Override
        public void response(String key, String data) {

        }

    };
    @Override
    public void init(Bundle extras) {
        type = extras.getInt("type");
        mView.initType(type);
        // The Bundle must hold a "selectDevices" list, since ArrayList.addAll throws on null.
        list.addAll(extras.getParcelableArrayList("selectDevices"));

        for (MobileDevice md : list) {
            devicesIds.add(md.DeviceOrderID);
        }
        mView.showWait();

        //需要获取icon
        CmdAppReqInfo appReqInfo = new CmdAppReqInfo();
        appReqInfo.isNeedIcon = true;
        appReqInfo.type = 2;
        List<CmdClinetSimpleInfo> infos = new ArrayList<>();
        for (MobileDevice md : list) {
            // Each device is reached at its IP and AdbPort plus 256, keyed by its DeviceOrderID as
            // a string.
            infos.add(new CmdClinetSimpleInfo(String.valueOf(md.DeviceOrderID),md.IP , md.AdbPort + 256,
                    CmdWrapModel.createCmdWrapReqInfoForStr(100003, JsonUtil.toJson(appReqInfo))));
        }
        // Any earlier fetch model is destroyed before a new one replaces it.
        if(mCmdClinetGetAppInfosModel!=null){
            mCmdClinetGetAppInfosModel.onDestory();
        }
        mCmdClinetGetAppInfosModel = new CmdClinetBatchSimpleModel();
        mCmdClinetGetAppInfosModel.req(infos, mCmdClinetGetAppInfosCallBack);
    }

    @Override
    public void itemClick(CmdAppInfo itemBean) {
        List<CmdAppInfo> alllist = new ArrayList<>();
        alllist.addAll(appInfos.values());
        // Toggle by package name: the first tap stores the app, the second removes it.
        if (selectApp.get(itemBean.packageName) == null){
            selectApp.put(itemBean.packageName,itemBean);
        }else {
            selectApp.remove(itemBean.packageName);
        }
        mView.setAdapterMap(selectApp);


    }

    @Override
    public void selectAll() {
        List<CmdAppInfo> alllist = new ArrayList<>();
        alllist.addAll(appInfos.values());


        if(alllist.size()>0){
            // Adds every known app without clearing first, so apps already chosen stay chosen;
            // this method never deselects.
            for (CmdAppInfo mAppListBean : alllist) {
                selectApp.put(mAppListBean.packageName, mAppListBean);
            }
        }

        mView.setAdapterMap(selectApp);





    }

    @Override
    public void selectInvert() {
       // Flips each known app: with apps A, B and C and only A selected, the result is B and C.
       // Selected keys absent from appInfos are left alone.
       for(Map.Entry<String, CmdAppInfo> next : appInfos.entrySet()){
           if (selectApp.get(next.getKey()) == null){
               selectApp.put(next.getKey(),next.getValue());
           }else {
               selectApp.remove(next.getKey());
           }
       }
       mView.setAdapterMap(selectApp);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Refilters the current map at once; no device request is made.
        mView.setList(appInfos, keyword);
    }

    @Override
    public void toCommit() {
        // With nothing selected, only a toast is shown and no command is sent.
        if (selectApp.size() == 0){
            mView.showChooseToast();
        }else {
            //处理数据
            List<CmdAppInfo> list1 = new ArrayList<>();
            List<String> list2 = new ArrayList<>();
            list1.addAll(selectApp.values());
            list2.addAll(selectApp.keySet());
            // Open sends the full app objects as JSON, close sends only the package names; other
            // types add no requests below.
            String sinfo = JsonUtil.toJson(list1);
            String sinfo2 = JsonUtil.toJson(list2);
            List<CmdClinetSimpleInfo> infos = new ArrayList<>();
            for (MobileDevice md : list) {
                //批量开启应用
                if(type==ToolBoxCfg.ALL_OPEN){
                    // Here each request is keyed by PhoneGUID, not by the DeviceOrderID used when
                    // fetching apps.
                    infos.add(new CmdClinetSimpleInfo(md.PhoneGUID,md.IP , md.AdbPort + 256,
                            CmdWrapModel.createCmdWrapReqInfoForStr(100034, sinfo)));
                }else if(type==ToolBoxCfg.ALL_CLOSE){
                    //批量关闭应用
                    infos.add(new CmdClinetSimpleInfo(md.PhoneGUID,md.IP , md.AdbPort + 256,
                            CmdWrapModel.createCmdWrapReqInfoForStr(100007, sinfo2)));
                }
            }
            if(mCmdClinetOpenCloseModel!=null){
                mCmdClinetOpenCloseModel.onDestory();
            }
           mCmdClinetOpenCloseModel = new CmdClinetBatchSimpleModel();
            mCmdClinetOpenCloseModel.req(infos, opOrCloseCallBack);
            // The wait dialog is hidden again in opOrCloseCallBack.comple.
            mView.showWait();

        }
    }
    @Override
    public void unsubscribe() {
        // Both batch models are destroyed after the base cleanup, so a screen leaving mid-request
        // stops its device traffic.
        super.unsubscribe();
        if(mCmdClinetGetAppInfosModel!=null){
            mCmdClinetGetAppInfosModel.onDestory();
        }
        if(mCmdClinetOpenCloseModel!=null){
            mCmdClinetOpenCloseModel.onDestory();
        }
    }
}
