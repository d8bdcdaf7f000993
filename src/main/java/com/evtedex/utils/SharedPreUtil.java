/*
 * Reads and writes keys in one private preferences file: objects as fastjson text through
 * JsonUtil, primitives directly. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.evtedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** App settings in SharedPreferences; objects are stored as JSON. */
public class SharedPreUtil {

    private static final String NAME = "app_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveClass(Context context, String key, Object obj) {
        // Saving null removes the key, so a later jsonToClassT returns null for it.
        if (obj == null) {
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, JsonUtil.toJson(obj)).apply();
        }
    }

    /** The object saved under key, or null when none (or unreadable). */
    public static <T> T jsonToClassT(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // A missing key gives null here, which isBlank treats as blank.
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            return JsonUtil.parsData(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static long getLong(Context context, String key) {
        // A missing key and a stored 0 both read as 0.
        return sp(context).getLong(key, 0L);
    }
}
