/*
 * Distinct integer codes 0 to 5, one per constant; SET uses 0, which is also the default value of
 * an unset int field.
 */
package com.almenia.data.cfg;

public class MimeCfg {
    /**
     * 预支付
     */
    public static final int PRE_PAY = 1;

    /**
     * 流量测试
     */
    public static final int NET_TEST = 2;
    /**
     * 补丁导入中
     */
    public static final int IMPORTING_PATCHES = 3;

    /**
     * 从网页返回来
     */
    public static final int  PC_DOWNLOAD= 4;


    /**
     * 退出登录
     */
    public static final int  LOGOUT= 5;


    /**
     * 设置
     */
    public static final int  SET= 0;
}
