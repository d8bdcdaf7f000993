/** Stand-in for Umeng's MobclickAgent (a vendor analytics service): events are logged locally, nothing is sent. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventID, Map<String, Object> map) {
        Log.d("MobclickAgent", eventID + " " + map);
    }
}
