/*
 * Device capability checks: OpenGL ES support from the activity manager, a hardware HEVC decoder
 * from the codec list, and the OS brand read through reflection.
 */
package com.dalberen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class DRSystemUtils {
    /**
     * 检查OpenGl是否支持
     *
     * @param context
     * @return
     */
    public static boolean IsSupportedOpenGL2(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means ES 2.0,
        // and any higher version passes too.
        return info.reqGlEsVersion >= 0x20000;
    }

    public static boolean isH265HWDecoderSupport() {
        MediaCodecList mediaCodecList = null;
        MediaCodecInfo[] mediaCodecInfos = new MediaCodecInfo[0];
        // Below Lollipop the array stays empty, so the loop is skipped and the method returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            mediaCodecInfos = mediaCodecList.getCodecInfos();
        }
        for (int i = 0; i < mediaCodecInfos.length; i++) {
            MediaCodecInfo codecInfo = mediaCodecInfos[i];
            if (codecInfo.isEncoder()) {
                continue;
            }
            String codecName = codecInfo.getName();
            // A decoder counts if its name contains the lowercase text hevc and isSWCodec rejects
            // it; the first such decoder returns true.
            if (codecName.contains("hevc")) {
                if (!isSWCodec(codecInfo.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Names under OMX.google. and any name not starting with OMX. count as software, e.g.
     * OMX.google.hevc.decoder and c2.android.hevc.decoder are software, OMX.vendor.hevc.decoder is
     * not.
     */
    public static boolean isSWCodec(String codecName) {
        if (codecName.startsWith("OMX.google.")) {
            return true;
        }
        if (!codecName.startsWith("OMX.")) {
            return true;
        }
        return false;
    }

    public static boolean isHarmonyOs() {
        try {
            // Reads the brand by reflection on a vendor build class; any Throwable, such as a
            // missing class or a null brand, is swallowed and gives false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }
}
