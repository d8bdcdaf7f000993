package com.almenia.data.cfg;

/**
 * 工具箱命令
 */
public class ToolBoxCfg {
    /**
     * 全部重启
     */
    public static final int ALL_RESTART = 0;
    /**
     * 全部重置
     */
    public static final int ALL_RESET = 1;

    /**
     * 全部开启
     */
    public static final int ALL_OPEN = 4;

    /**
     * 全部关闭
     */
    public static final int ALL_CLOSE = 5;

    /**
     * 全部安装
     */
    public static final int ALL_INSTALL = 6;

    /**
     * 全部新机
     */
    public static final int ALL_KEY_NEW = 7;

    /**
     * 全部获取Root权限
     */
    public static final int ALL_Permission = 8;

    /**
     * 全选
     */
    public static final int ALL_SELECT = 999;
}
