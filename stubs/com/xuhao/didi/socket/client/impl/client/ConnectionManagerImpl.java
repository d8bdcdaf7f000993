/** Stand-in for OkSocket's client connection (not served here): a java.net socket with a reader, a writer and a callback thread. */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.FrameIO;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.AbsReconnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class ConnectionManagerImpl implements IConnectionManager {
    private final ConnectionInfo mInfo;
    private final List<SocketActionAdapter> mListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService mDispatcher;
    private final PulseManager mPulseManager;
    private volatile OkSocketOptions mOptions = OkSocketOptions.getDefault();
    private volatile Socket mSocket;
    private volatile ExecutorService mWriter;
    private volatile boolean mConnecting;

    public ConnectionManagerImpl(ConnectionInfo info) {
        mInfo = info;
        mDispatcher = Executors.newSingleThreadExecutor(r -> daemon(r, "OkSocket-dispatch " + info));
        mPulseManager = new PulseManager(this);
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    @Override
    public synchronized IConnectionManager option(OkSocketOptions okOptions) {
        AbsReconnectionManager old = mOptions.getReconnectionManager();
        if (old != null && old != okOptions.getReconnectionManager()) old.detach();
        mOptions = okOptions;
        return this;
    }

    OkSocketOptions getOption() {
        return mOptions;
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter socketActionListener) {
        if (!mListeners.contains(socketActionListener)) mListeners.add(socketActionListener);
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter socketActionListener) {
        mListeners.remove(socketActionListener);
        return this;
    }

    @Override
    public synchronized void connect() {
        if (mConnecting || isConnect()) return;
        mConnecting = true;
        OkSocketOptions options = mOptions;
        AbsReconnectionManager reconnect = options.getReconnectionManager();
        if (reconnect != null) reconnect.attach(this);
        daemon(() -> open(options), "OkSocket-connect " + mInfo).start();
    }

    private void open(OkSocketOptions options) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(mInfo.getIp(), mInfo.getPort()), options.getConnectTimeoutSecond() * 1000);
        } catch (IOException | RuntimeException e) {
            mConnecting = false;
            close(socket);
            SLog.e("connect to " + mInfo + " failed: " + e);
            dispatch(l -> l.onSocketConnectionFailed(mInfo, "action_connection_failed", e));
            return;
        }
        synchronized (this) {
            mSocket = socket;
            mWriter = Executors.newSingleThreadExecutor(r -> daemon(r, "OkSocket-writer " + mInfo));
            mConnecting = false;
        }
        dispatch(l -> l.onSocketConnectionSuccess(mInfo, "action_connection_success"));
        daemon(() -> readLoop(socket, options), "OkSocket-reader " + mInfo).start();
    }

    private void readLoop(Socket socket, OkSocketOptions options) {
        try {
            while (true) {
                OriginalData data = FrameIO.read(socket.getInputStream(), options.getReadPackageBytes(), options.getMaxReadDataMB());
                dispatch(l -> l.onSocketReadResponse(mInfo, "action_read_response", data));
            }
        } catch (IOException e) {
            lost(socket, e);
        }
    }

    void lost(Socket socket, Exception e) {
        synchronized (this) {
            if (mSocket != socket) return;
            mSocket = null;
            mWriter.shutdown();
        }
        close(socket);
        mPulseManager.dead();
        dispatch(l -> l.onSocketDisconnection(mInfo, "action_disconnection", e));
    }

    void lostPulse(int allowed) {
        Socket socket = mSocket;
        if (socket != null) lost(socket, new IOException("heartbeat lost more than " + allowed + " times"));
    }

    @Override
    public void disconnect() {
        Socket socket;
        synchronized (this) {
            AbsReconnectionManager reconnect = mOptions.getReconnectionManager();
            if (reconnect != null) reconnect.detach();
            socket = mSocket;
            if (socket == null) return;
            mSocket = null;
            mWriter.shutdown();
        }
        close(socket);
        mPulseManager.dead();
        dispatch(l -> l.onSocketDisconnection(mInfo, "action_disconnection", null));
    }

    @Override
    public boolean isConnect() {
        Socket socket = mSocket;
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * After a write this stub tells no listener, whereas OkSocket reports onSocketWriteResponse,
     * and onPulseSend for heartbeats.
     */
    @Override
    public synchronized IConnectionManager send(ISendable sendable) {
        Socket socket = mSocket;
        if (socket == null) return this;
        int chunk = mOptions.getWritePackageBytes();
        mWriter.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                FrameIO.write(out, sendable.parse(), chunk);
            } catch (IOException e) {
                lost(socket, e);
            }
        });
        return this;
    }

    @Override
    public PulseManager getPulseManager() {
        return mPulseManager;
    }

    private void dispatch(Consumer<SocketActionAdapter> event) {
        AbsReconnectionManager reconnect = mOptions.getReconnectionManager();
        mDispatcher.execute(() -> {
            if (reconnect != null) event.accept(reconnect);
            for (SocketActionAdapter l : mListeners) event.accept(l);
        });
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
