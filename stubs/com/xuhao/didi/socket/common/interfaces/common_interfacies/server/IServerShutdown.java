/** Stand-in for OkSocket's IServerShutdown (not served here): closes a server. */
package com.xuhao.didi.socket.common.interfaces.common_interfacies.server;

public interface IServerShutdown {
    void shutdown();
}
