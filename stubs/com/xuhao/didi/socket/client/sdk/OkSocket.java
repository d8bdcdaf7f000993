/** Stand-in for OkSocket's entry point (not served here): one client connection per host and port, one server per port. */
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.ConnectionManagerImpl;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.dispatcher.IRegister;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerActionListener;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerManager;
import com.xuhao.didi.socket.server.impl.ServerManagerImpl;

import java.util.HashMap;
import java.util.Map;

public class OkSocket {
    private static final Map<ConnectionInfo, IConnectionManager> CONNECTIONS = new HashMap<>();
    private static final Map<Integer, ServerManagerImpl> SERVERS = new HashMap<>();

    public static IConnectionManager open(String ip, int port) {
        return open(new ConnectionInfo(ip, port));
    }

    public static synchronized IConnectionManager open(ConnectionInfo connectInfo) {
        return CONNECTIONS.computeIfAbsent(connectInfo, ConnectionManagerImpl::new);
    }

    public static synchronized IRegister<IServerActionListener, IServerManager> server(int serverPort) {
        return SERVERS.computeIfAbsent(serverPort, ServerManagerImpl::new);
    }
}
