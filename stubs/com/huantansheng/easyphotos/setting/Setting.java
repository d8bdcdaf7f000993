/** Stand-in for EasyPhotos' Setting (not served here): the options of the album being opened. */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class Setting {
    public static ImageEngine imageEngine;
    public static String fileProviderAuthority;
    public static int count = 1;
    public static boolean isShowCamera;

    private Setting() {
    }
}
