/*
 * Singleton that owns one socket connection with automatic heartbeats and routes every incoming
 * command to registered callback objects. init creates the socket and the callback map and must
 * run before connect, registerCallBack or send, which otherwise do nothing. Each reply is parsed
 * on a pool thread and passed by command code to the matching CmdAnnotation method of every
 * registered object. Connection success, error and close are routed the same way under fixed
 * codes. onDestroy drops the socket and the callbacks, so init is needed again before reuse.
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
import java.util.function.BiConsumer;

public class CmdClientManager {
    private static volatile CmdClientManager manager;

    private SocketClitetModel mSocketClitetModel;
    private HashMap<String, Object> mCallBacks;

    /**
     * Double-checked locking on the volatile field, so only one instance is created even when
     * threads race.
     */
    public static CmdClientManager getInstance() {
        CmdClientManager instance = manager;
        if (instance == null) {
            synchronized (CmdClientManager.class) {
                instance = manager;
                if (instance == null) {
                    instance = new CmdClientManager();
                    manager = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Socket lifecycle events become dispatches under fixed codes with empty data: 999999 for
     * success, 999997 for error and 999998 for close.
     */
    private ConnectLifeCallBack mConnectLifeCallBack = new ConnectLifeCallBack() {
        @Override
        public void success() {
            dispath(999999, true, "");
        }

        @Override
        public void error(String e) {
            dispath(999997, true, "");
        }

        @Override
        public void close() {
            dispath(999998, true, "");
        }

        @Override
        public void response(String data) {
            responseData(data);

        }
    };

    private void error(String data) {

    }

    /**
     * Parsing and dispatch run on a ThreadPoolManager thread, so handlers run off the socket's
     * callback thread and may run concurrently for back-to-back replies.
     */
    private void responseData(String data) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                //解析data
                long tartTime = System.currentTimeMillis();

                MLog.dCmd("开始执行命令=" + data + "   " +
                        "执行命令线程=" + Thread.currentThread().getName() + "   线程id=" + Thread.currentThread().getId());
                CmdWrapRespInfo info = JsonUtil.parsData(data, CmdWrapRespInfo.class);
                // A reply that JsonUtil cannot parse into CmdWrapRespInfo goes to error and is not
                // dispatched.
                if (info == null) {
                    error(data);
                    return;
                }
                // 心跳包不分发
                if (info.cmdType == 100022) {
                    return;
                }
                dispath(info.cmdType, info.isSuccess, info.data);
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

    public void init() {
        mCallBacks = new HashMap<>();
        mSocketClitetModel = new SocketClitetModel();
        mSocketClitetModel.init();
        mSocketClitetModel.setAutionHeart(true);
        // The heartbeat payload is a wrapped request with code 100022 and empty data, the same
        // code responseData drops.
        mSocketClitetModel.setHeartData(CmdWrapModel.createCmdWrapReqInfoForStr(100022, ""));

        mSocketClitetModel.setLife(mConnectLifeCallBack);
    }

    /**
     * Teardown takes the lock only for the map, so registrations and dispatches that hold it see
     * either the old map or null.
     */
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
     * Callbacks are keyed by class name, so a second object of the same class replaces the first,
     * and unregisterCallBack with any instance of that class removes whichever one is stored.
     */
    public void registerCallBack(Object o) {
        synchronized (this) {
            if (mCallBacks != null) {
                mCallBacks.put(o.getClass().getName(), o);
            }
        }
    }

    private void dispath(int cmdCode, boolean isSuccess, String data) {
        HashMap<String, Object> snapshot;
        synchronized (this) {
            // The map is copied under the lock so handlers run without holding it, and register or
            // unregister calls made during a dispatch cannot disturb the iteration.
            snapshot = mCallBacks == null ? null : new HashMap<>(mCallBacks);
        }
        if (snapshot != null) {
            snapshot.forEach(new BiConsumer<String, Object>() {
                @Override
                public void accept(String s, Object o) {
                    if (o != null) {
                        try {
                            // Handlers receive (isSuccess, data), so an annotated method must take
                            // a boolean and a String; reflective failures are printed, and the
                            // loop goes on to the other callbacks.
                            CmdAnnotationHelp.cmdAnnotationProc(o, cmdCode, isSuccess, data);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    public void send(String data) {
        if (mSocketClitetModel != null) {
            mSocketClitetModel.send(data);
        }
    }

    public void unregisterCallBack(Object o) {
        synchronized (this) {
            if (mCallBacks != null) {
                mCallBacks.remove(o.getClass().getName());
            }
        }
    }
}
