package com.almenia.data.cfg;

/**
 * 上传文件类型
 */
public class UpLoadCfg {
    /**
     * app store
     */
    public static final int APP_STORE = 1;

    /**
     * 手机
     */
    public static final int PHONE = 2;

    /**
     * 网页
     */
    public static final int WEB = 3;
}
