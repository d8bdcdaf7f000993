/*
 * Holds process-wide SDK settings as static fields, along with the enums that name the choices for
 * decoding, encoding, fill, resolution and render orientation. Most fields are not final, so any
 * code can change a default, such as the log level or the decode mode, at run time, and every
 * reader then sees the new value.
 */
package com.dalberen.config;

public class DRRtcConfig {

    public static String TAG = "deerrtckit";
    public static int LOG_LEVEL = 6;
    public static final String VERSION = "1.0.0";
    public static final int VERSION_CODE = 105;
    public static final int VIDEO_DECODE_FRAME_MAX_COUNT = 100;
    public static Integer RECONNECT_SECOND = 5000;
    public static int VIDEO_DECODE_FRAME_COUNT = 10;
    public static int VIDEO_ENCODE_FRAME_COUNT = 10;
    
    /** 解码类型定义 */
    public enum DecodeMode {
        /** 自动 */
        DecodeModeAuto,
        /** 硬件解码 */
        DecodeModeHard,
        /** 软件解码 */
        DecodeModeSoft
    }
    /**
     * Decoding starts as automatic, but encoding below starts as hardware, so the two defaults
     * differ.
     */
    public static DecodeMode decodeMode = DecodeMode.DecodeModeAuto;

    /** 编码类型定义 */
    public enum EncodeMode {
        /** 自动 */
        EncodeModeAuto,
        /** 软件编码 */
        EncodeModeSoft,
        /** 硬件编码 */
        EncodeModeHard
    }
    public static EncodeMode encodeMode = EncodeMode.EncodeModeHard;

    /** 渲染填充类型定义 */
    public enum FillMode {
        /** 充满view */
        FillModeStretch,
        /** 根据image最大宽度或者高度适应view */
        FillModeAspectRatioFit,
        /** 裁剪image充满view */
        FillModeAspectRatioFill
    }

    /** 视频编码器分辨率协议（竖屏为例，如果需要横屏，只要切换宽高）*/
    public enum VideoResolutionOption{
        /** 0 低分辨率 */
        @SuppressWarnings("unused")
        VideoResolutionOption480x640,
        /** 1 中分辨率 */
        @SuppressWarnings("unused")
        VideoResolutionOption540x960,
        /** 2 高分辨率 */
        @SuppressWarnings("unused")
        VideoResolutionOption720x1280,
        /** 3 超清分辨率 */
        @SuppressWarnings("unused")
        VideoResolutionOption1080x1920,
        /** 4 超高清分辨率 */
        @SuppressWarnings("unused")
        VideoResolutionOption1024x2048
    }

    /** 缓存策略 */
    public static int CacheStrategyLowDelay = 0;
    /**
     * The cache strategies are plain, non-final ints (low delay 0, standard 1, no cache 2) rather
     * than an enum, so callers compare against these values.
     */
    public static int CacheStrategyStandard = 1;
    public static int CacheStrategyNoCache = 2;

    /** 素材显示方向 */
    public enum RenderOrientationMode {
        RenderOrientationModeAuto,
        RenderOrientationModeLandScape,
        RenderOrientationModePortrait
    }
    /**
     * Defaults to landscape rather than Auto, so rendering stays landscape until a caller changes
     * this field.
     */
    public static RenderOrientationMode renderOrientationMode = RenderOrientationMode.RenderOrientationModeLandScape;
}
