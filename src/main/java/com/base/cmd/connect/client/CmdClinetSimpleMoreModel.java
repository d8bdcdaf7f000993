package com.base.cmd.connect.client;

import com.base.cmd.data.resp.CmdWrapRespInfo;
import com.evtedex.socket.client.ConnectLifeCallBack;
import com.evtedex.socket.client.SocketClitetModel;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;

import java.lang.ref.WeakReference;

/**
 * Like CmdClinetSimpleModel, but every reply is reported with its cmdType and the socket stays
 * open until the owner calls onDestory.
 */
public class CmdClinetSimpleMoreModel {
    private String mId;
    private String mAddress;
    private String mSendData;
    private WeakReference<CmdClinetSimpleMoreCallBack> mCallBack;
    private SocketClitetModel mSocketClitetModel;
    private final ConnectLifeCallBack mConnectLifeCallBack = new ConnectLifeCallBack() {
        @Override
        public void success() {
            MLog.dCmd(mId + "简易连接成功");
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().success(mId);
            }
            if (mSocketClitetModel != null) {
                mSocketClitetModel.send(mSendData);
            }
        }

        @Override
        public void error(String e) {
            MLog.dCmd(mId + "简易消息错误");
            resultError(e);
            onDestory();
        }

        @Override
        public void close() {
            MLog.dCmd(mId + "简易消息关闭");
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().close(mId);
            }
        }

        @Override
        public void response(String data) {
            MLog.dCmd(mAddress + "简易消息回调=" + mSendData);
            CmdWrapRespInfo info = JsonUtil.parsData(data, CmdWrapRespInfo.class);
            if (info != null && info.isSuccess) {
                if (mCallBack != null && mCallBack.get() != null) {
                    mCallBack.get().response(mId, info.data, info.cmdType);
                }
            } else {
                resultError(data);
            }
        }
    };

    private void resultError(String e) {
        if (mCallBack != null && mCallBack.get() != null) {
            mCallBack.get().error(mId, e);
        }
    }

    public void req(String id, String address, String data, CmdClinetSimpleMoreCallBack callBack) {
        mId = id;
        mAddress = address;
        mSendData = data;
        mCallBack = new WeakReference<>(callBack);
        mSocketClitetModel = new SocketClitetModel();
        mSocketClitetModel.init();
        mSocketClitetModel.setAutionHeart(false);
        mSocketClitetModel.setHeartData("");
        mSocketClitetModel.setLife(mConnectLifeCallBack);
        mSocketClitetModel.connect(address);
    }

    public void onDestory() {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.onDestory();
            mSocketClitetModel = null;
        }
    }
}
