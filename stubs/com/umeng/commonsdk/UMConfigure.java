/** Stand-in for Umeng's UMConfigure (a vendor analytics service): nothing is collected or sent. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        Log.d("UMConfigure", "preInit " + appkey + " channel " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + appkey + " channel " + channel);
    }
}
