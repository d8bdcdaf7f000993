/** Stand-in for Qiniu's UploadOptions (Qiniu 8.x not served here): extra form fields, mime type, crc check, progress and cancel hooks. */
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

public class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params == null ? new HashMap<>() : params;
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler != null ? progressHandler : (key, percent) -> { };
        this.cancellationSignal = cancellationSignal != null ? cancellationSignal : () -> false;
    }
}
