/** Stand-in for Android_CN_OAID's DeviceID (not served here): the platform advertising id (Google service) or onOAIDGetError. */
package com.github.gzuliyujiang.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

public final class DeviceID {

    private static final String GMS = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private DeviceID() {
    }

    public static void getOAID(Context context, final IGetter getter) {
        final Context app = context.getApplicationContext();
        // This stub asks only Google Play services' advertising id service, unlike
        // Android_CN_OAID, which also tries phone makers' own OAID services. Where that service is
        // missing or won't bind, the getter always gets onOAIDGetError.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage(GMS);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    service.transact(1, data, reply, 0);
                    reply.readException();
                    String id = reply.readString();
                    if (id == null || id.isEmpty()) {
                        getter.onOAIDGetError(new IllegalStateException("advertising id unavailable"));
                    } else {
                        getter.onOAIDGetComplete(id);
                    }
                } catch (Exception e) {
                    getter.onOAIDGetError(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                    app.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            getter.onOAIDGetError(new IllegalStateException("no advertising id service on this device"));
        }
    }
}
