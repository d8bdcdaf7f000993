/** Stand-in for Qiniu's UpCompletionHandler (Qiniu 8.x not served here): called once per upload with the result. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
