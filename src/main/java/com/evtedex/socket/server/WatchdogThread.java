/*
 * Daemon thread that wakes every 10 s, walks the caller's shared client map and disconnects any
 * client whose newest timestamp is over 60 s old. The map is read live, so changes made elsewhere
 * show up on the next pass. shutdown stops the loop by setting the flag and interrupting the
 * sleep.
 */
package com.evtedex.socket.server;

import com.evtedex.socket.data.ClientInfoBean;
import com.evtedex.utils.log.MLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 看门狗：定时检查客户端，长时间没有收发数据的断开
 */
public class WatchdogThread extends Thread {
    //无数据超时
    private static final long IDLE_TIMEOUT = 60 * 1000;
    //检查间隔
    private static final long CHECK_INTERVAL = 10 * 1000;

    private final ConcurrentHashMap<String, ClientInfoBean> mClientInfoBeanList;
    private volatile boolean isShutdown = false;

    public WatchdogThread(ConcurrentHashMap<String, ClientInfoBean> clientInfoBeanList) {
        super("WatchdogThread");
        setDaemon(true);
        mClientInfoBeanList = clientInfoBeanList;
    }

    public boolean isShutdown() {
        return isShutdown;
    }

    public void shutdown() {
        isShutdown = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!isShutdown) {
            long now = System.currentTimeMillis();
            for (ClientInfoBean bean : mClientInfoBeanList.values()) {
                // If neither time was set, last is 0, so the client counts as idle at the first
                // check. With 10 s checks, a silent client is cut 60 to 70 s after its last
                // activity.
                long last = Math.max(bean.getCreateTime(), bean.getLastActionTime());
                if (now - last > IDLE_TIMEOUT && bean.getIClient() != null) {
                    MLog.d(bean.getIClient().getUniqueTag() + " 超时无数据,断开");
                    bean.getIClient().disconnect(new Exception("超时无数据,主动断开"));
                }
            }
            try {
                Thread.sleep(CHECK_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
