/** Stand-in for OkSocket's IClient (not served here): one client connected to the server. */
package com.xuhao.didi.socket.common.interfaces.common_interfacies.server;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

public interface IClient {
    String getUniqueTag();

    void addIOCallback(IClientIOCallback clientIOCallback);

    void removeAllIOCallback();

    void disconnect(Exception e);

    void send(ISendable sendable);
}
