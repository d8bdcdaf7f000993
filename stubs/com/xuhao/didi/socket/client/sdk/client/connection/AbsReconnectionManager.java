/** Stand-in for OkSocket's AbsReconnectionManager (not served here): a listener that reconnects the connection it is attached to. */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

public abstract class AbsReconnectionManager extends SocketActionAdapter {
    protected volatile IConnectionManager mConnectionManager;

    public synchronized void attach(IConnectionManager manager) {
        mConnectionManager = manager;
    }

    public synchronized void detach() {
        mConnectionManager = null;
    }
}
