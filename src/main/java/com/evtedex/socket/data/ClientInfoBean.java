/*
 * Holds one connected client together with two millisecond timestamps that WatchdogThread reads to
 * judge idleness. Both times stay 0 until set, and the client reference is fixed at construction.
 */
package com.evtedex.socket.data;

import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClient;

/**
 * 服务端记录的一个客户端：连接、创建时间、最后收发时间
 */
public class ClientInfoBean {
    private IClient iClient;
    private long createTime;
    private long lastActionTime;

    public ClientInfoBean(IClient iClient) {
        this.iClient = iClient;
    }

    public IClient getIClient() {
        return iClient;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }
}
