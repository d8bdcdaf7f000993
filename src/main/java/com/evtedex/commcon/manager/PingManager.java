package com.evtedex.commcon.manager;

import com.evtedex.utils.PingUtil;

/** Pings one host on a background thread every few seconds and keeps the last average RTT (ms). */
public class PingManager {

    private static final PingManager INSTANCE = new PingManager();
    private static final long INTERVAL_MS = 3000;

    private volatile int mPing;
    private Thread mThread;

    public static PingManager getInstance() {
        return INSTANCE;
    }

    /** Starts pinging ip, replacing any earlier run. */
    public synchronized void startPing(final String ip) {
        onDestory();
        mPing = 0;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    int rtt = PingUtil.getAvgRTT(ip, 1, 1000);
                    if (rtt >= 0) {
                        mPing = rtt;
                    }
                    try {
                        Thread.sleep(INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "PingManager");
        mThread.setDaemon(true);
        mThread.start();
    }

    /** The last measured RTT in ms (0 before the first reply). */
    public int getPing() {
        return mPing;
    }

    public synchronized void onDestory() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
}
