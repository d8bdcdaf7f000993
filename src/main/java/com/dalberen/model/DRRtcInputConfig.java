package com.dalberen.model;

/**
 * These codes match the ConnType and videotype values noted in DRRtcInputParameters.
 */
public class DRRtcInputConfig {

    /** 连接类型 */
    public static final int Connection_Type_Tcp = 0;     // tcp 连接方式
    public static final int Connection_type_Rtc = 1;     // rtc 连接方式

    /** 设备类型 */
    public static final String Rtc_AppType_YunPhone="yunphone";     // 云手机
    public static final String Rtc_AppType_YunGame="yungame";       // 游戏
    public static final String Rtc_AppType_WebSocket="websocket";   // websocket

    /** 参数配置（配置命令） */
    public static final int Rtc_Cmd_AutoAdjust=5000;                // 自适应 0 关闭 1 打开
    /**
     * Values for the param that goes with command 5000.
     */
    public static final int Rtc_AutoAdjust_Close=0;                 // 0 关闭
    public static final int Rtc_AutoAdjust_Open=1;                  // 1 打开
    public static final int Rtc_Cmd_ChangeBitrate=5001;             // 码率
    public static final int Rtc_Cmd_ChangeFps=5002;                 // 帧率

    /** 视频数据解析 */
    public static final int Rtc_VideoType_H264 = 0;  // h264格式
    public static final int Rtc_VideoType_H265 = 1;  // h265格式
}
