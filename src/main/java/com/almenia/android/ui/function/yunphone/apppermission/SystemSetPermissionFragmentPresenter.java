/*
 * Sends one permission command with isAll set to every device received in init, opening or closing
 * according to the flag. Each device gets its own request built from the same serialized info.
 * Replies from individual devices are ignored, and batch completion logs and posts
 * PermissionSetFinish on the default EventBus.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.os.Bundle;

import com.base.cmd.connect.client.CmdClinetBatchSimpleCallBack;
import com.base.cmd.connect.client.CmdClinetBatchSimpleModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdAppPermissionReqInfo;
import com.base.cmd.data.req.CmdClinetSimpleInfo;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.MobileDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SystemSetPermissionFragmentPresenter extends SystemSetPermissionFragmentContract.Presenter  {


    private List<MobileDevice> list = new ArrayList<>();

    private CmdClinetBatchSimpleModel mCmdClinetOpenCloseModel;

    @Override
    public void init(Bundle bundle) {
        // The bundle must hold a "selectDevices" list; repeated calls append the same devices
        // again.
        list.addAll(bundle.getParcelableArrayList("selectDevices"));
    }

    @Override
    public void toCommit(boolean isOpen) {
        CmdAppPermissionReqInfo info= new CmdAppPermissionReqInfo();
        // isAll is set and no package names are added, unlike the per-app presenter, which lists
        // the picked packages.
        info.isAll =true;
        List<CmdClinetSimpleInfo> simpleInfos = new ArrayList<>();
        for (MobileDevice device :list){
            if(isOpen){
                info.open =true;
                // The port is AdbPort plus 256, so 5555 becomes 5811, and devices are addressed by
                // PhoneGUID. The shared info is serialized at this point, so each payload carries
                // the open flag just set.
                simpleInfos.add(new CmdClinetSimpleInfo(device.PhoneGUID,device.IP,device.AdbPort+256,
                        CmdWrapModel.createCmdWrapReqInfoForStr(100037, JsonUtil.toJson(info))));
            }else{
                info.open =false;
                simpleInfos.add(new CmdClinetSimpleInfo(device.PhoneGUID,device.IP,device.AdbPort+256,
                        CmdWrapModel.createCmdWrapReqInfoForStr(100037, JsonUtil.toJson(info))));
            }
        }
        // Any previous command batch is destroyed before the field is replaced.
        if(mCmdClinetOpenCloseModel!=null){
            mCmdClinetOpenCloseModel.onDestory();
        }

        mCmdClinetOpenCloseModel = new CmdClinetBatchSimpleModel();
        mCmdClinetOpenCloseModel.req(simpleInfos,opOrCloseCallBack);
        // The wait indicator is shown after the batch has been dispatched.
        mView.showWait();
    }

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
}
