/** Stand-in for OkSocket's IServerActionListener (not served here): server and client life-cycle events. */
package com.xuhao.didi.socket.common.interfaces.common_interfacies.server;

public interface IServerActionListener {
    void onServerListening(int serverPort);

    void onClientConnected(IClient client, int serverPort, IClientPool<IClient, String> clientPool);

    void onClientDisconnected(IClient client, int serverPort, IClientPool<IClient, String> clientPool);

    void onServerWillBeShutdown(int serverPort, IServerShutdown shutdown, IClientPool<IClient, String> clientPool, Throwable throwable);

    void onServerAlreadyShutdown(int serverPort);
}
