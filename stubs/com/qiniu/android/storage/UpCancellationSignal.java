/** Stand-in for Qiniu's UpCancellationSignal (Qiniu 8.x not served here): asked between chunks whether to stop. */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
