/** Stand-in for OkSocket's OkSocketOptions (not served here): timeouts, packet sizes, heartbeat and reconnection of a client. */
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.socket.client.sdk.client.connection.AbsReconnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;

public class OkSocketOptions {
    private AbsReconnectionManager mReconnectionManager = new DefaultReconnectManager();
    private int mConnectTimeoutSecond = 3;
    private int mMaxReadDataMB = 5;
    private int mReadPackageBytes = 1024;
    private int mWritePackageBytes = 1024;
    private long mPulseFrequency = 5 * 1000;
    private int mPulseFeedLoseTimes = 5;

    public static OkSocketOptions getDefault() {
        return new OkSocketOptions();
    }

    public AbsReconnectionManager getReconnectionManager() {
        return mReconnectionManager;
    }

    public int getConnectTimeoutSecond() {
        return mConnectTimeoutSecond;
    }

    public int getMaxReadDataMB() {
        return mMaxReadDataMB;
    }

    public int getReadPackageBytes() {
        return mReadPackageBytes;
    }

    public int getWritePackageBytes() {
        return mWritePackageBytes;
    }

    public long getPulseFrequency() {
        return mPulseFrequency;
    }

    public int getPulseFeedLoseTimes() {
        return mPulseFeedLoseTimes;
    }

    public static class Builder {
        private final OkSocketOptions mOptions = new OkSocketOptions();

        public Builder setReconnectionManager(AbsReconnectionManager reconnectionManager) {
            mOptions.mReconnectionManager = reconnectionManager;
            return this;
        }

        public Builder setConnectTimeoutSecond(int connectTimeoutSecond) {
            mOptions.mConnectTimeoutSecond = connectTimeoutSecond;
            return this;
        }

        public Builder setMaxReadDataMB(int maxReadDataMB) {
            mOptions.mMaxReadDataMB = maxReadDataMB;
            return this;
        }

        public Builder setReadPackageBytes(int readPackageBytes) {
            mOptions.mReadPackageBytes = readPackageBytes;
            return this;
        }

        public Builder setWritePackageBytes(int writePackageBytes) {
            mOptions.mWritePackageBytes = writePackageBytes;
            return this;
        }

        public Builder setPulseFrequency(long pulseFrequency) {
            mOptions.mPulseFrequency = pulseFrequency;
            return this;
        }

        public Builder setPulseFeedLoseTimes(int pulseFeedLoseTimes) {
            mOptions.mPulseFeedLoseTimes = pulseFeedLoseTimes;
            return this;
        }

        public OkSocketOptions build() {
            return mOptions;
        }
    }
}
