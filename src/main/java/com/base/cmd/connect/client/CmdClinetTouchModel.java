/*
 * Wraps a SocketClitetModel that keeps itself alive with a heartbeat and passes its connection
 * events to a listener that is held only weakly. init must run before connect and send, because
 * both do nothing while the socket model is null. onDestory also sets it back to null, so after
 * that a new init is needed. The heartbeat frame is built once in init, so every heartbeat carries
 * the same reqid. Replies from the phone are only logged.
 */
package com.base.cmd.connect.client;

import com.base.cmd.data.CmdWrapModel;
import com.evtedex.socket.client.ConnectLifeCallBack;
import com.evtedex.socket.client.SocketClitetModel;
import com.evtedex.utils.log.MLog;

import java.lang.ref.WeakReference;

/**
 * The touch channel: one kept-alive socket that only sends touch frames; replies are not used.
 */
public class CmdClinetTouchModel {
    private SocketClitetModel mSocketClitetModel;
    /**
     * Held weakly so this model does not keep the listener alive; once the listener is collected,
     * connection events are silently dropped.
     */
    private WeakReference<CmdClinetTouchCallBack> mCallBack;
    private final ConnectLifeCallBack mConnectLifeCallBack = new ConnectLifeCallBack() {
        @Override
        public void success() {
            // Both the reference and its referent are checked, because setCallBack may not have
            // run yet or the listener may already be collected.
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().connectSuccess();
            }
        }

        @Override
        public void close() {
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().connectClose();
            }
        }

        @Override
        public void error(String msg) {
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().connectError(msg);
            }
        }

        @Override
        public void response(String msg) {
            // Replies on this channel are only written to the log; nothing is passed to the
            // listener.
            MLog.dCmd("触控消息回调=" + msg);
        }
    };

    public void init() {
        mSocketClitetModel = new SocketClitetModel();
        mSocketClitetModel.init();
        mSocketClitetModel.setAutionHeart(true);
        // Built once here from the shared request counter, so this uses up one reqid and the
        // socket repeats that exact string for each heartbeat.
        mSocketClitetModel.setHeartData(CmdWrapModel.createCmdWrapReqInfoForStr(100022, ""));
        mSocketClitetModel.setLife(mConnectLifeCallBack);
    }

    public void setCallBack(CmdClinetTouchCallBack callBack) {
        mCallBack = new WeakReference<>(callBack);
    }

    public void connect(String ip, int port) {
        MLog.dCmd(ip + ":" + port + "触控开始连接");
        if (mSocketClitetModel != null) {
            mSocketClitetModel.connect(ip, port);
        }
    }

    public void send(String data) {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.send(data);
        }
    }

    public void onDestory() {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.onDestory();
            // Cleared so later connect and send calls are no-ops instead of using a destroyed
            // socket.
            mSocketClitetModel = null;
        }
    }
}
