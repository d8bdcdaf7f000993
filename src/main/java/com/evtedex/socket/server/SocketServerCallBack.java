/*
 * Receives decoded client messages and heartbeats, each keyed by the client's unique tag.
 */
package com.evtedex.socket.server;

public interface SocketServerCallBack {
    /** 客户端消息回调 */
    void onClientRead(String unique_tag, String message);

    /** 客户端心跳回调 */
    void onClientHeart(String unique_tag, String message);
}
