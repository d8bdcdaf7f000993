/*
 * Contract for a text socket client: set the listener and heartbeat options, connect by address,
 * send strings, and tear down with onDestory.
 */
package com.evtedex.socket.client;

public interface ConnectModel {
     void init();

     void connect(String address);

     void connect(String address, int port);

     void onDestory();

    void send(String msg);

     //是否开启自动心跳
     void setAutionHeart(boolean isHeart);

     //设置心跳数据
     void setHeartData(String msg);

     void setLife(ConnectLifeCallBack mConnectLifeCallBack);
}
