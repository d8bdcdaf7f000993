/** Stand-in for OkSocket's DefaultReconnectManager (not served here): reconnects after a lost link or a failed attempt, up to 12 failures in a row. */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DefaultReconnectManager extends AbsReconnectionManager {
    private static final int MAX_CONNECTION_FAILED_TIMES = 12;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "OkSocket-reconnect");
        t.setDaemon(true);
        return t;
    });
    private int mConnectionFailedTimes;
    private ScheduledFuture<?> mPending;

    @Override
    public synchronized void detach() {
        super.detach();
        cancel();
    }

    @Override
    public synchronized void onSocketConnectionSuccess(ConnectionInfo info, String action) {
        mConnectionFailedTimes = 0;
        cancel();
    }

    @Override
    public synchronized void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
        if (++mConnectionFailedTimes > MAX_CONNECTION_FAILED_TIMES) {
            SLog.e("reconnect to " + info + " given up after " + MAX_CONNECTION_FAILED_TIMES + " failures");
            return;
        }
        reconnectLater(info);
    }

    @Override
    public synchronized void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
        if (e == null) cancel();
        else reconnectLater(info);
    }

    private void reconnectLater(ConnectionInfo info) {
        cancel();
        long delaySeconds = Math.min(5L * (mConnectionFailedTimes + 1), 30);
        mPending = TIMER.schedule(() -> {
            IConnectionManager manager = mConnectionManager;
            if (manager != null && !manager.isConnect()) {
                SLog.i("reconnecting to " + info);
                manager.connect();
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    private void cancel() {
        if (mPending != null) mPending.cancel(false);
        mPending = null;
    }
}
