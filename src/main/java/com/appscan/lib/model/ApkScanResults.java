package com.appscan.lib.model;

/**
 * 安装包扫描结果
 */
public class ApkScanResults {

    /**
     * 一条扫描结果，filtered 为被过滤（不参与统计）
     */
    public static class Item {
        private boolean filtered;

        public boolean isFiltered() {
            return filtered;
        }
    }
}
