/*
 * Holds file-related constants: app storage paths fixed at startup, transfer direction labels,
 * file category codes and upload target codes. The two path fields stay null until init runs.
 */
package com.almenia.data.cfg;

import android.content.Context;

import java.io.File;

public class FileCfg {

    /**
     * Must run with a Context before ROOT_PATH or SCREENCAP_PATH are read; for example, a files
     * dir of /x/files gives /x/files/screencap.
     */
    public static void init(Context context) {
        ROOT_PATH = context.getFilesDir().getAbsolutePath();
        SCREENCAP_PATH = ROOT_PATH + File.separatorChar + "screencap";
    }

    public static String ROOT_PATH;
    public static String SCREENCAP_PATH;

    public final static String PUT = "Put";
    public final static String GET = "Get";

    /**
     * 文件分类
     */
    public static class FileClassify {

        /**
         * -1 keeps the all-categories value apart from the positive category codes.
         */
        public static final int ALL = -1;
        /**
         * apk
         */
        public static final int APP = 1;
        /**
         * 文件
         */
        public static final int FILE = 2;

    }


    /**
     * 上传文件，上传apk跳转的url
     */
    public static final int SIGN_URL_APP = 1002;

    /**
     * 上传文件，上传文件跳转的url
     */
    public static final int SIGN_URL_FILE = 1001;

    /**
     * 上传文件，上传图片跳转的url
     */
    public static final int SIGN_URL_IMAGE = 1003;



    /**
     * 上传文件，上传日志跳转的url
     */
    public static final int SIGN_URL_LOG = 1004;

    /**
     * 聊天照片
     */
    public static final int SIGN_URL_CAHAT = 1005;

    /**
     * 朋友圈照片
     */
    public static final int SIGN_URL_FEED = 1006;
}
