/** Stand-in for OkSocket's ConnectionInfo (not served here): the host and port of one connection. */
package com.xuhao.didi.socket.client.sdk.client;

public class ConnectionInfo {
    private final String mIp;
    private final int mPort;

    public ConnectionInfo(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConnectionInfo && mPort == ((ConnectionInfo) o).mPort && mIp.equals(((ConnectionInfo) o).mIp);
    }

    @Override
    public int hashCode() {
        return 31 * mIp.hashCode() + mPort;
    }

    @Override
    public String toString() {
        return mIp + ":" + mPort;
    }
}
