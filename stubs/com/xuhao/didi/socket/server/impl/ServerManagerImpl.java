/** Stand-in for OkSocket's server (not served here): a java.net ServerSocket that accepts clients and reports events on a callback thread. */
package com.xuhao.didi.socket.server.impl;

import android.util.Log;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.dispatcher.IRegister;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClient;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClientPool;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerActionListener;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IServerManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class ServerManagerImpl implements IRegister<IServerActionListener, IServerManager>, IServerManager, IClientPool<IClient, String> {
    private final int mPort;
    private final List<IServerActionListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, ClientImpl> mClients = new ConcurrentHashMap<>();
    final ExecutorService mDispatcher;
    private volatile ServerSocket mServerSocket;

    public ServerManagerImpl(int port) {
        mPort = port;
        mDispatcher = Executors.newSingleThreadExecutor(r -> daemon(r, "OkSocket-server-dispatch " + port));
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    static void log(String msg) {
        if (OkServerOptions.isDebug) Log.i("OkSocketServer", msg);
    }

    @Override
    public IServerManager registerReceiver(IServerActionListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
        return this;
    }

    @Override
    public IServerManager unRegisterReceiver(IServerActionListener listener) {
        mListeners.remove(listener);
        return this;
    }

    @Override
    public synchronized void listen() {
        if (mServerSocket != null) return;
        ServerSocket serverSocket;
        try {
            serverSocket = new ServerSocket(mPort);
        } catch (IOException e) {
            log("listen on " + mPort + " failed: " + e);
            return;
        }
        mServerSocket = serverSocket;
        dispatch(l -> l.onServerListening(mPort));
        daemon(() -> acceptLoop(serverSocket), "OkSocket-server-accept " + mPort).start();
    }

    @Override
    public boolean isLive() {
        return mServerSocket != null;
    }

    private void acceptLoop(ServerSocket serverSocket) {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                ClientImpl client = new ClientImpl(socket, this);
                mClients.put(client.getUniqueTag(), client);
                log(client.getUniqueTag() + " connected");
                dispatch(l -> l.onClientConnected(client, mPort, this));
                client.start();
            }
        } catch (IOException e) {
            if (mServerSocket == serverSocket) dispatch(l -> l.onServerWillBeShutdown(mPort, this, this, e));
        }
    }

    void clientGone(ClientImpl client) {
        if (mClients.remove(client.getUniqueTag()) == null) return;
        log(client.getUniqueTag() + " disconnected");
        dispatch(l -> l.onClientDisconnected(client, mPort, this));
    }

    @Override
    public void shutdown() {
        ServerSocket serverSocket;
        synchronized (this) {
            serverSocket = mServerSocket;
            if (serverSocket == null) return;
            mServerSocket = null;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (ClientImpl client : mClients.values()) client.disconnect(null);
        dispatch(l -> l.onServerAlreadyShutdown(mPort));
    }

    @Override
    public void sendToAll(ISendable sendable) {
        for (ClientImpl client : mClients.values()) client.send(sendable);
    }

    private void dispatch(Consumer<IServerActionListener> event) {
        mDispatcher.execute(() -> {
            for (IServerActionListener l : mListeners) event.accept(l);
        });
    }
}
