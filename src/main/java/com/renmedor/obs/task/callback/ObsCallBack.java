/*
 * Reports each keyed transfer's start, progress with speed text, success, and failure with the
 * library's ResponseInfo.
 */
package com.renmedor.obs.task.callback;

import com.qiniu.android.http.ResponseInfo;

/**
 * 对象存储上传/下载回调，fileKey 为文件标识
 */
public interface ObsCallBack {
    void start(String fileKey);

    void onProgress(String fileKey, String speedStr, double progress);

    void sucess(String fileKey);

    void error(String fileKey, ResponseInfo info);
}
