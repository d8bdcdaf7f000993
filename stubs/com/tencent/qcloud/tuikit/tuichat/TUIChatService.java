/** Stand-in for TUIChat's TUIChatService (a vendor IM UI, app-modified): the app's web-hit flag. */
package com.tencent.qcloud.tuikit.tuichat;

public class TUIChatService {
    public static volatile boolean isRecWebHit;
}
