/*
 * Owns one heartbeat-enabled socket connection per instance and routes parsed replies to
 * registered callback objects by command code. It works like CmdClientManager, but it is created
 * per url, and it also passes each reply's reqid and version. init must run before
 * registerCallBack, connect or send take effect. onDestroy closes the socket and drops the
 * callbacks.
 */
package com.base.cmd.connect.client;

import com.base.cmd.CmdAnnotationHelp;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.resp.CmdWrapRespInfo;
import com.evtedex.socket.client.ConnectLifeCallBack;
import com.evtedex.socket.client.SocketClitetModel;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.ThreadPoolManager;
import com.evtedex.utils.log.MLog;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class CmdClientModel {

    private SocketClitetModel mSocketClitetModel;
    private HashMap<String, Object> mCallBacks;

    /**
     * Lifecycle events carry fixed codes with reqid and version set to 0: 999999 for success,
     * 999997 for error and 999998 for close.
     */
    private ConnectLifeCallBack mConnectLifeCallBack = new ConnectLifeCallBack() {
        @Override
        public void success() {
            dispath(999999, true, 0, 0, "");
        }

        @Override
        public void error(String e) {
            dispath(999997, true, 0, 0, "");
        }

        @Override
        public void close() {
            dispath(999998, true, 0, 0, "");
        }

        @Override
        public void response(String data) {
            responseData(data);

        }
    };

    private void error(String data) {

    }

    /**
     * The reply is handled on a pool thread, so handlers can run concurrently and off the socket
     * thread.
     */
    private void responseData(String data) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                //解析data
                long tartTime = System.currentTimeMillis();

                MLog.d("开始执行命令=" + data + "   " +
                        "执行命令线程=" + Thread.currentThread().getName() + "   线程id=" + Thread.currentThread().getId());
                CmdWrapRespInfo info = JsonUtil.parsData(data, CmdWrapRespInfo.class);
                if (info == null) {
                    error(data);
                    return;
                }
                // 心跳包不分发
                if (info.cmdType == 100022) {
                    return;
                }
                dispath(info.cmdType, info.isSuccess, info.reqid, info.version, info.data);
                MLog.dCmd("命令处理花费时间=" + DateUtil.testDate(tartTime));
            }
        });


    }


    public void connect(String ip, int port) {
        MLog.dCmd(ip + ":" + port + "开始连接");
        if (mSocketClitetModel != null) {
            mSocketClitetModel.connect(ip, port);
        }
    }

    /**
     * This replaces any earlier map and socket without destroying them, so it should run once per
     * instance, before registerCallBack and connect.
     */
    public void init() {
        mCallBacks = new HashMap<>();
        mSocketClitetModel = new SocketClitetModel();
        mSocketClitetModel.init();
        mSocketClitetModel.setAutionHeart(true);
        mSocketClitetModel.setHeartData(CmdWrapModel.createCmdWrapReqInfoForStr(100022, ""));

        mSocketClitetModel.setLife(mConnectLifeCallBack);
    }

    public void onDestroy() {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.onDestory();
            mSocketClitetModel = null;
        }

        synchronized (this) {
            if (mCallBacks != null) {
                mCallBacks.clear();
                mCallBacks = null;
            }
        }
    }

    /**
     * The synchronized method locks on this, the same monitor that dispath and onDestroy use for
     * the map.
     */
    public synchronized void registerCallBack(Object o) {
        if (mCallBacks != null) {
            mCallBacks.put(o.getClass().getName(), o);
        }
    }

    private void dispath(int cmdCode, boolean isSuccess, int reqid, int version, String data) {
        HashMap<String, Object> callBacks;
        synchronized (this) {
            // A snapshot under the lock lets handlers run unlocked and keeps the loop stable if
            // callbacks register or unregister during dispatch.
            callBacks = mCallBacks == null ? null : new HashMap<>(mCallBacks);
        }
        if (callBacks != null) {
            for (Map.Entry<String, Object> stringObjectEntry : callBacks.entrySet()) {

                Object value = stringObjectEntry.getValue();
                if (value != null) {
                    try {
                        // Handlers receive (isSuccess, reqid, version, data), so annotated methods
                        // must accept boolean, int, int and String in that order.
                        CmdAnnotationHelp.cmdAnnotationProc(value, cmdCode, isSuccess, reqid, version, data);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }


            }
        }
    }

    public void send(String data) {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.send(data);
        }
    }

    public synchronized void unregisterCallBack(Object o) {
        if (mCallBacks != null) {
            mCallBacks.remove(o.getClass().getName());
        }
    }
}
