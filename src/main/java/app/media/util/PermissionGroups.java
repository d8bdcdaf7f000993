/*
 * Maps a permission name to the concrete permissions to ask for, expanding the STORAGE group into
 * external-storage read and write and passing any other name through.
 */
package app.media.util;

import android.Manifest;
import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("InlinedApi")
public final class PermissionGroups {
    public static final String STORAGE_GROUP = "STORAGE";

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 将权限组展开为具体权限，非权限组时原样返回
    public static String[] expandPermissions(final String permission) {
        if (permission == null) {
            return new String[0];
        }
        if (permission.equals(STORAGE_GROUP)) {
            // The shared static array itself is returned, so a caller that changes it changes
            // every later expansion.
            return STORAGE_PERMISSIONS;
        }
        return new String[]{permission};
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupMarker {
    }
}
