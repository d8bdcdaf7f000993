/*
 * Implements the socket client on top of the OkSocket library. connect opens a connection manager
 * for the host and port with fixed options, registers one shared action adapter and starts
 * connecting. The adapter turns library events into ConnectLifeCallBack calls, decodes received
 * bodies as UTF-8 text, and starts a heartbeat after a successful connect when that is enabled.
 * The listener and heartbeat settings are read when events arrive, so setLife, setAutionHeart and
 * setHeartData should come before connect. onDestory sets the closed flag, which blocks send and
 * makes a clean disconnect detach the adapter.
 */
package com.evtedex.socket.client;

import android.text.TextUtils;

import com.evtedex.socket.data.SocketDataInfo;
import com.evtedex.socket.data.SocketHeartDataInfo;
import com.evtedex.utils.log.MLog;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

public class SocketClitetModel implements ConnectModel {
    private static final String TAG = "SocketClitetModel";
    private IConnectionManager iConnectionManager;
    /**
     * Held weakly, so the listener can be collected without being removed; every use checks both
     * the reference and get() for null, and with no setLife call events are only logged.
     */
    private WeakReference<ConnectLifeCallBack> mConnectLifeCallBack;
    /**
     * Set only by onDestory and cleared by connect; it blocks send and decides whether a clean
     * disconnect unregisters the adapter.
     */
    private boolean isClose = false;
    /**
     * The host:port of the last connect call, used only as a prefix in logs and error messages.
     */
    private String address;
    private boolean isAutoHeart;
    private String mHeartData;
    private SocketActionAdapter socketActionAdapter = new SocketActionAdapter() {
        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            super.onSocketConnectionFailed(info, action, e);
            MLog.dCmd(address + "   " + "socket连接失败" + e.getMessage());
            if (iConnectionManager != null) {
                // After a failed attempt the adapter is removed from that manager, so it receives
                // no further events from it until connect registers it again.
                iConnectionManager.unRegisterReceiver(socketActionAdapter);
            }
            if (mConnectLifeCallBack != null && mConnectLifeCallBack.get() != null) {
                mConnectLifeCallBack.get().error(address + "   " + "socket连接失败=: " + e.getMessage());
            }
        }

        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            super.onSocketConnectionSuccess(info, action);
            MLog.dCmd(address + "   " + "socket连接成功");
            if (mConnectLifeCallBack != null && mConnectLifeCallBack.get() != null) {
                mConnectLifeCallBack.get().success();
            }
            // mHeartData is passed as it stands at this moment, including null if setHeartData was
            // never called.
            if (isAutoHeart) {
                OkSocket.open(info).getPulseManager().setPulseSendable(new SocketHeartDataInfo(mHeartData)).pulse();
            }
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            super.onSocketDisconnection(info, action, e);
            if (e != null) {
                MLog.dCmd(address + "   " + "socket断开异常");
                if (mConnectLifeCallBack != null && mConnectLifeCallBack.get() != null) {
                    mConnectLifeCallBack.get().error(address + "   " + "socket断开异常=: " + e.getMessage());
                }
            } else {
                MLog.dCmd(address + "   " + "socket断开成功");
                // The adapter is unregistered only on a clean disconnect after onDestory, so after
                // any other disconnect it stays attached and events from the same manager keep
                // reaching the listener.
                if (iConnectionManager != null && isClose) {
                    iConnectionManager.unRegisterReceiver(socketActionAdapter);
                }
                if (mConnectLifeCallBack != null && mConnectLifeCallBack.get() != null) {
                    mConnectLifeCallBack.get().close();
                }
            }
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            if (mConnectLifeCallBack != null && mConnectLifeCallBack.get() != null) {
                // The body is decoded only when a listener is present; messages that arrive with
                // no listener are discarded.
                String str = new String(data.getBodyBytes(), Charset.forName("utf-8"));
                mConnectLifeCallBack.get().response(str);
            }
        }

    };

    @Override
    public void connect(String address) {
        String ip = address.substring(0, address.lastIndexOf(":"));
        String port = address.substring(address.lastIndexOf(":") + 1, address.length());
        connect(ip, Integer.parseInt(port));
    }

    public OkSocketOptions createOkOptions() {
        OkSocketOptions.Builder builder = new OkSocketOptions.Builder();
        // Each connect builds fresh options with the default reconnect manager and a 5 second
        // connect timeout.
        builder.setReconnectionManager(new DefaultReconnectManager()).
                setConnectTimeoutSecond(5)
                .setMaxReadDataMB(100)
                .setReadPackageBytes(10240000)
                .setWritePackageBytes(10240000).setPulseFrequency(60000).setPulseFeedLoseTimes(-1);
        return builder.build();
    }


    @Override
    public void onDestory() {
        // The flag is set first so the disconnect callback sees a deliberate close and later send
        // calls are stopped.
        isClose = true;
        if (iConnectionManager != null) {
            iConnectionManager.unRegisterReceiver(socketActionAdapter);
            iConnectionManager.disconnect();
        }
    }

    @Override
    public void send(String msg) {
        if (isClose) return;
        if (TextUtils.isEmpty(msg)) {
            MLog.dCmd("消息发送空了");
            return;
        }
        MLog.dCmd("消息发送" + msg);
        // Messages sent while not connected are dropped after being logged, with no queue and no
        // error callback.
        if (iConnectionManager != null && iConnectionManager.isConnect()) {
            SocketDataInfo sendable = new SocketDataInfo(msg);
            iConnectionManager.send(sendable);
        }
    }

    @Override
    public void setAutionHeart(boolean isHeart) {
        this.isAutoHeart = isHeart;
    }

    @Override
    public void setHeartData(String msg) {
        mHeartData = msg;
    }

    @Override
    public void setLife(ConnectLifeCallBack mConnectLifeCallBack) {
        this.mConnectLifeCallBack = new WeakReference<>(mConnectLifeCallBack);
    }

    @Override
    public void init() {

    }

    @Override
    public void connect(String host, int port) {
        // Reconnecting after onDestory is allowed: the closed flag is cleared and a new address is
        // recorded.
        isClose = false;
        address = host + ":" + port;
        OkSocketOptions okOptions = createOkOptions();
        IConnectionManager previous = iConnectionManager;
        iConnectionManager = OkSocket.open(host, port).option(okOptions);
        // If open yields a different manager than the previous call did, the old one is detached
        // and disconnected, so its events stop reaching the shared adapter.
        if (previous != null && previous != iConnectionManager) {
            previous.unRegisterReceiver(socketActionAdapter);
            previous.disconnect();
        }
        iConnectionManager.registerReceiver(socketActionAdapter);
        iConnectionManager.connect();
    }

}
