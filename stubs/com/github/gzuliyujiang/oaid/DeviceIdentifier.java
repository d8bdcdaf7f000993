/** Stand-in for Android_CN_OAID's DeviceIdentifier (not served here): remembers the application for later id look-ups. */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    static Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }
}
