/*
 * Listener for a socket connection's lifecycle events and for received text messages.
 */
package com.evtedex.socket.client;

public interface ConnectLifeCallBack {
    void success();

    void close();

    void error(String msg);

    void response(String msg);
}
