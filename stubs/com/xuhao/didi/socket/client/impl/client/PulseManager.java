/** Stand-in for OkSocket's PulseManager (not served here): sends the heartbeat packet at the options' pulse frequency while connected. */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PulseManager {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> ConnectionManagerImpl.daemon(r, "OkSocket-pulse"));
    private final ConnectionManagerImpl mManager;
    private IPulseSendable mSendable;
    private ScheduledFuture<?> mBeat;
    private int mLoseTimes;

    PulseManager(ConnectionManagerImpl manager) {
        mManager = manager;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        mSendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        dead();
        if (mSendable == null) return;
        long period = mManager.getOption().getPulseFrequency();
        mBeat = TIMER.scheduleAtFixedRate(this::beat, 0, period, TimeUnit.MILLISECONDS);
    }

    /**
     * This stub has no feed() to reset mLoseTimes, unlike OkSocket's PulseManager, so only dead()
     * clears it: with the defaults (5 lost beats allowed, 5000 ms period), beats 1 to 5 are sent
     * and the sixth, about 25 s after pulse(), drops the link even if the server answers.
     */
    private synchronized void beat() {
        if (!mManager.isConnect() || mSendable == null) return;
        int allowed = mManager.getOption().getPulseFeedLoseTimes();
        if (allowed >= 0 && ++mLoseTimes > allowed) {
            dead();
            mManager.lostPulse(allowed);
            return;
        }
        mManager.send(mSendable);
    }

    synchronized void dead() {
        if (mBeat != null) mBeat.cancel(false);
        mBeat = null;
        mLoseTimes = 0;
    }
}
