package com.almenia.data.cfg;

/**
 * 命令类型
 */
public class CommandCfg {
    /**
     * 重启云机
     */
    public static final int RESTART = 3;
    /**
     * 重置云机
     */
    public static final int RESET = 4;
    /**
     * 模拟操作
     */
    public static final int CHANGE_MOBILE = 7;

    /**
     * 安装应用
     */
    public static final int INSTALL_APK = 12;
    /**
     * 一键新机
     */
    public static final int KEYNEW = 8;
    /**
     * 开启ROOT
     */
    public static final int ROOT = 19;


    /**
     * 批量发送补丁内部命令
     */
    public static final int SEND_PATCH = 20;
}
