/*
 * Holds process-wide client settings that each BaseReqInfo constructor copies, so init must run
 * before any request is built.
 */
package com.almenia.data.bean.base;

import com.blankj.utilcode.util.PhoneUtils;

public class ReqCfg {

    public static int DeviceType;
    public static String IMEI;
    public static int Version;
    public static String VersionName;
    public static String ChannelName;
    public static String DeviceCode;
    public static String PackageType;
    public static int RequestSource;
    public static String Province;
    public static String City;
    public static String DeviceID;


    /**
     * Sets DeviceType to 10 and RequestSource to 16, stores the arguments, and reads IMEI and the
     * device ID through PhoneUtils. If either read throws, the error is printed and the previous
     * value stays, which is null on the first call. Province and City are not set here.
     */
    public static void init(String channelName, int version, String versionName, String packageType, String deviceId) {
        DeviceType = 10;
        RequestSource = 16;

        ChannelName = channelName;
        Version = version;
        VersionName = versionName;
        PackageType = packageType;

        try {
            IMEI = PhoneUtils.getIMEI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DeviceCode = PhoneUtils.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceID = deviceId;


    }
}
