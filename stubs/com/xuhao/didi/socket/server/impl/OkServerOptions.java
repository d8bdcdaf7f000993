/** Stand-in for OkSocket's OkServerOptions (not served here): the server's debug switch and packet sizes. */
package com.xuhao.didi.socket.server.impl;

public class OkServerOptions {
    static volatile boolean isDebug;
    static final int READ_PACKAGE_BYTES = 1024;
    static final int WRITE_PACKAGE_BYTES = 1024;
    static final int MAX_READ_DATA_MB = 10;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }
}
