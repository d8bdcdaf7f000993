/*
 * Runs an OkSocket server and passes client traffic on to a SocketServerCallBack. init registers
 * one listener and starts listening. On each connect the listener stores a ClientInfoBean in a
 * concurrent map keyed by the client's unique tag and attaches a ClientIOCallback, which refreshes
 * that bean on every read and write and forwards UTF-8 messages. A WatchdogThread is created over
 * the same map each time listening starts and is stopped on shutdown. send reaches a client by
 * tag, and onDestory tears everything down.
 */
package com.evtedex.socket.server;

import com.evtedex.socket.data.ClientInfoBean;
import com.evtedex.socket.data.SocketDataInfo;
import com.evtedex.utils.log.MLog;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.dispatcher.IRegister;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClient;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClientIOCallback;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClientPool;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerActionListener;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerManager;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerShutdown;
import com.xuhao.didi.socket.server.impl.OkServerOptions;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketServerModel {

    private IServerManager mServerManager;
    private IRegister<IServerActionListener, IServerManager> mServer;
    /**
     * Held weakly, so if the caller keeps no other reference the callback can be collected, and
     * incoming messages are then dropped without error.
     */
    private WeakReference<SocketServerCallBack> mCallBack;

    public void setCallBack(SocketServerCallBack callBack) {
        mCallBack = new WeakReference<>(callBack);
    }

    /**
     * One instance per connected client, bound to that client's ClientInfoBean, which it stamps
     * with the current time on each read and write.
     */
    public class ClientIOCallback implements IClientIOCallback {
        private ClientInfoBean mClientInfoBean;
        /**
         * Starts false; whenever it is true, the next completed write disconnects the client.
         */
        private boolean mNeedDisconnect;

        public ClientIOCallback(ClientInfoBean mClientInfoBean) {
            this.mClientInfoBean = mClientInfoBean;
            this.mNeedDisconnect = false;
        }

        @Override
        public void onClientRead(
                OriginalData originalData,
                IClient client,
                IClientPool<IClient, String> clientPool) {
            // The body bytes are decoded as UTF-8 and handed on together with the client's unique
            // tag.
            String message = new String(originalData.getBodyBytes(), Charset.forName("utf-8"));
            mClientInfoBean.setLastActionTime(System.currentTimeMillis());
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().onClientRead(client.getUniqueTag(), message);
            }
        }

        @Override
        public void onClientWrite(
                ISendable sendable,
                IClient client,
                IClientPool<IClient, String> clientPool) {
            mClientInfoBean.setLastActionTime(System.currentTimeMillis());
            if (mNeedDisconnect) {
                client.disconnect(new Exception("主动断开,因为判定非法"));
            }
        }
    }

    /**
     * Filled on connect, pruned on disconnect, cleared on listen and after shutdown, and shared
     * with the watchdog thread.
     */
    private ConcurrentHashMap<String, ClientInfoBean> mClientInfoBeanList =
            new ConcurrentHashMap<String, ClientInfoBean>();
    private IServerActionListener mServerActionListener =
            new IServerActionListener() {
                /** 服务器已经关闭完成,server已经关闭 */
                @Override
                public void onServerAlreadyShutdown(int serverPort) {
                    mClientInfoBeanList.clear();
                    // Unregisters this listener once closing has finished, so the server must be
                    // registered again before reuse, which init does.
                    OkSocket.server(serverPort).unRegisterReceiver(this);
                    MLog.d("服务器已经关闭");
                }
                /** 服务器正在监听 */
                @Override
                public void onServerListening(int serverPort) {
                    mClientInfoBeanList.clear();
                    // Stops any watchdog left over from an earlier listen, so only one watchdog is
                    // started on the shared map.
                    if (mWatchdogThread != null && !mWatchdogThread.isShutdown()) {
                        mWatchdogThread.shutdown();
                    }
                    MLog.d("服务器启动完成.正在监听端口:" + serverPort);
                    mWatchdogThread = new WatchdogThread(mClientInfoBeanList);
                    mWatchdogThread.start();
                }
                /** 客户端断开连接,移除回调及客户端记录 */
                @Override
                public void onClientDisconnected(
                        IClient client, int serverPort, IClientPool clientPool) {
                    // Detaches the ClientIOCallback, so it receives no further events for this
                    // client.
                    client.removeAllIOCallback();
                    synchronized (mClientInfoBeanList) {
                        mClientInfoBeanList.remove(client.getUniqueTag());
                    }
                    MLog.d(client.getUniqueTag() + " 下线,客户端数量:");
                }
                /** 客户端连接服务端,执行创建连接的过程 */
                @Override
                public void onClientConnected(
                        IClient client, int serverPort, IClientPool clientPool) {
                    ClientInfoBean mClientInfoBean = new ClientInfoBean(client);
                    // The creation time is set before the bean is put into the map, so a bean
                    // found there already carries it.
                    mClientInfoBean.setCreateTime(System.currentTimeMillis());
                    client.addIOCallback(new ClientIOCallback(mClientInfoBean));
                    synchronized (mClientInfoBeanList) {
                        mClientInfoBeanList.put(client.getUniqueTag(), mClientInfoBean);
                    }
                    MLog.d(client.getUniqueTag() + " 上线,客户端数量:");
                }
                /** 服务器即将被关闭 */
                @Override
                public void onServerWillBeShutdown(
                        int serverPort,
                        final IServerShutdown shutdown,
                        IClientPool clientPool,
                        Throwable throwable) {
                    // The notice is sent to the whole pool before the watchdog is stopped and
                    // shutdown.shutdown() is called to complete closing.
                    clientPool.sendToAll(new SocketDataInfo("服务器即将关闭"));
                    if (throwable == null) {
                        MLog.d("服务器即将关闭,没有异常");
                    } else {
                        MLog.d("服务器即将关闭,异常信息:" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                    mWatchdogThread.shutdown();
                    shutdown.shutdown();
                }
            };
    private WatchdogThread mWatchdogThread = null;

    /**
     * Enables library debug logging, binds port 3031, registers the listener and starts listening;
     * the result arrives later in onServerListening.
     */
    public void init() {
        SLog.setIsDebug(true);
        OkServerOptions.setIsDebug(true);
        mServer = OkSocket.server(3031);
        mServerManager = mServer.registerReceiver(mServerActionListener);
        mServerManager.listen();
    }

    public void onDestory() {
        // The null and liveness checks let this run before init or more than once; nulling
        // mServerManager makes a second call skip shutdown.
        if (mServerManager != null && mServerManager.isLive()) {
            mServerManager.shutdown();
        }
        if (mWatchdogThread != null && !mWatchdogThread.isShutdown()) {
            mWatchdogThread.shutdown();
        }
        if (mServer != null) {
            mServer.unRegisterReceiver(mServerActionListener);
        }
        mServerManager = null;
    }

    public void send(String unique_tag, String message) {
        // Looks the tag up in a snapshot copy of the map; an unknown or already removed tag sends
        // nothing and raises no error, while send("t1", "hi") frames "hi" for client t1 only.
        Map<String, ClientInfoBean> netWorkClients = new HashMap<>(mClientInfoBeanList);
        ClientInfoBean clientInfoBean = netWorkClients.get(unique_tag);
        if (clientInfoBean != null && clientInfoBean.getIClient() != null) {
            clientInfoBean.getIClient().send(new SocketDataInfo(message));
        }
    }
}
