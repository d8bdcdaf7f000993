package com.evtedex.utils;

/** Request signature: MD5 hex of data + requestId + timeStamp + r, in that order. */
public class SignUtil {

    public static String sign(String data, String requestId, String timeStamp, int r) {
        return MD5Util.getMD5(data + requestId + timeStamp + r);
    }
}
