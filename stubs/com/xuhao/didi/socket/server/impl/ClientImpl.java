/** Stand-in for OkSocket's server-side client (not served here): reads frames from one accepted socket and writes packets to it. */
package com.xuhao.didi.socket.server.impl;

import com.xuhao.didi.core.iocore.FrameIO;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClient;
import com.xuhao.didi.socket.common.interfaces.common_interfacies.server.IClientIOCallback;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClientImpl implements IClient {
    private final Socket mSocket;
    private final ServerManagerImpl mServer;
    private final String mUniqueTag;
    private final List<IClientIOCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final ExecutorService mWriter;
    private final AtomicBoolean mClosed = new AtomicBoolean();

    ClientImpl(Socket socket, ServerManagerImpl server) {
        mSocket = socket;
        mServer = server;
        mUniqueTag = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        mWriter = Executors.newSingleThreadExecutor(r -> ServerManagerImpl.daemon(r, "OkSocket-client-writer " + mUniqueTag));
    }

    void start() {
        ServerManagerImpl.daemon(() -> {
            try {
                while (true) {
                    OriginalData data = FrameIO.read(mSocket.getInputStream(), OkServerOptions.READ_PACKAGE_BYTES, OkServerOptions.MAX_READ_DATA_MB);
                    mServer.mDispatcher.execute(() -> {
                        for (IClientIOCallback c : mCallbacks) c.onClientRead(data, this, mServer);
                    });
                }
            } catch (IOException e) {
                disconnect(e);
            }
        }, "OkSocket-client-reader " + mUniqueTag).start();
    }

    @Override
    public String getUniqueTag() {
        return mUniqueTag;
    }

    @Override
    public void addIOCallback(IClientIOCallback clientIOCallback) {
        mCallbacks.add(clientIOCallback);
    }

    @Override
    public void removeAllIOCallback() {
        mCallbacks.clear();
    }

    @Override
    public void disconnect(Exception e) {
        synchronized (this) {
            if (!mClosed.compareAndSet(false, true)) return;
            mWriter.shutdown();
        }
        try {
            mSocket.close();
        } catch (IOException ignored) {
        }
        mServer.clientGone(this);
    }

    @Override
    public synchronized void send(ISendable sendable) {
        if (mClosed.get()) return;
        mWriter.execute(() -> {
            try {
                FrameIO.write(mSocket.getOutputStream(), sendable.parse(), OkServerOptions.WRITE_PACKAGE_BYTES);
            } catch (IOException e) {
                disconnect(e);
                return;
            }
            mServer.mDispatcher.execute(() -> {
                for (IClientIOCallback c : mCallbacks) c.onClientWrite(sendable, this, mServer);
            });
        });
    }
}
