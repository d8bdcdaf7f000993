/*
 * Holds one int switch code, 1001, for file management.
 */
package com.almenia.data.cfg;

public class SwitchConfigCfg {
    /**
     * 文件管理
     */
    public static final int FILE_MANAGER = 1001;
}
