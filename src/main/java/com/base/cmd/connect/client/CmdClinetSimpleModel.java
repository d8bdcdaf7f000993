/*
 * Performs a single request and response over its own socket, with heartbeats off. req stores the
 * payload and connects; once connected, the payload is sent. The first response is parsed and
 * reported as success or error, and then the socket is torn down. Results go to a weakly held
 * callback, so they are lost if the caller no longer holds it.
 */
package com.base.cmd.connect.client;

import com.base.cmd.data.resp.CmdWrapRespInfo;
import com.evtedex.socket.client.ConnectLifeCallBack;
import com.evtedex.socket.client.SocketClitetModel;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;

import java.lang.ref.WeakReference;

public class CmdClinetSimpleModel {
    private String mId;
    private String mAddress;
    private String mSendData;
    private WeakReference<CmdClinetSimpleCallBack> mCmdClinetSimpleCallBack;
    private SocketClitetModel mSocketClitetModel;
    /**
     * Socket events arrive here; the payload is sent only after the success event, so it never
     * goes out before the connection exists.
     */
    private final ConnectLifeCallBack mConnectLifeCallBack = new ConnectLifeCallBack() {
        @Override
        public void success() {
            MLog.dCmd(mId + "简易连接成功");
            if (mSocketClitetModel != null) {
                mSocketClitetModel.send(mSendData);
            }
        }

        @Override
        public void error(String e) {
            MLog.dCmd(mId + "简易消息错误");
            // On error the callback is told first, then the socket is released.
            resultError(e);
            onDestory();
        }

        @Override
        public void close() {
            MLog.dCmd(mId + "简易消息关闭");
            resultClose();
        }

        @Override
        public void response(String data) {
            MLog.dCmd(mAddress + "简易消息回调=" + mSendData);
            CmdWrapRespInfo info = JsonUtil.parsData(data, CmdWrapRespInfo.class);
            // Only a parsed reply with isSuccess set counts as success and passes on info.data;
            // otherwise the raw reply string goes to error. Either way, the socket is closed after
            // the first response.
            if (info != null && info.isSuccess) {
                resultSuccess(info.data);
            } else {
                resultError(data);
            }
            onDestory();
        }
    };

    public void onDestory() {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.onDestory();
            mSocketClitetModel = null;
        }
    }

    public void req(String id, String ip, int port, String data, CmdClinetSimpleCallBack callBack) {
        // mId must be set before the request starts, because every result reports it; the
        // four-argument req leaves it unchanged.
        mId = id;
        req(ip, port, data, callBack);
    }

    /**
     * 返回关闭
     */
    public void resultClose() {
        CmdClinetSimpleCallBack callBack = mCmdClinetSimpleCallBack != null ? mCmdClinetSimpleCallBack.get() : null;
        if (callBack != null) {
            callBack.close(mId);
        }
    }

    /**
     * 返回错误
     */
    public void resultError(String e) {
        if (mCmdClinetSimpleCallBack != null && mCmdClinetSimpleCallBack.get() != null) {
            mCmdClinetSimpleCallBack.get().error(mId, e);
        }

    }

    /**
     * 返回结果
     */
    public void resultSuccess(String result) {

        CmdClinetSimpleCallBack callBack = mCmdClinetSimpleCallBack != null ? mCmdClinetSimpleCallBack.get() : null;
        if (callBack != null) {
            callBack.success(mId, result);
        }
    }

    public void req(String ip, int port, String data, CmdClinetSimpleCallBack callBack) {
        mAddress = ip + ":" + port;
        mSendData = data;
        // A new socket is created on every call, so each req opens a fresh connection with
        // heartbeat sending disabled.
        mCmdClinetSimpleCallBack = new WeakReference<>(callBack);
        mSocketClitetModel = new SocketClitetModel();
        mSocketClitetModel.init();
        mSocketClitetModel.setAutionHeart(false);
        mSocketClitetModel.setHeartData("");
        mSocketClitetModel.setLife(mConnectLifeCallBack);
        mSocketClitetModel.connect(ip, port);
    }
}
