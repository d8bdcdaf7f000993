/** Stand-in for Qiniu's ResponseInfo (Qiniu 8.x not served here): the outcome of one upload. */
package com.qiniu.android.http;

import org.json.JSONObject;

public class ResponseInfo {
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;
    public static final int InvalidFile = -3;
    public final int statusCode;
    public final String error;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String error, JSONObject response) {
        this.statusCode = statusCode;
        this.error = error;
        this.response = response;
    }

    public static ResponseInfo cancelled() {
        return new ResponseInfo(Cancelled, "cancelled by user", null);
    }

    public boolean isOK() {
        return statusCode == 200 && error == null && response != null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: statusCode:" + statusCode + ", error:" + error + ", response:" + response + "}";
    }
}
