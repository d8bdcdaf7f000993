/** Stand-in for OkSocket's IServerManager (not served here): a TCP server on one port. */
package com.xuhao.didi.socket.common.interfaces.common_interfacies.server;

public interface IServerManager extends IServerShutdown {
    void listen();

    boolean isLive();
}
