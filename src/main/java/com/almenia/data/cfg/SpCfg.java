/*
 * Collects string keys used with shared preferences. Each constant's value, not its name, is the
 * stored key, so changing a value makes data saved earlier unreachable under the new key.
 */
package com.almenia.data.cfg;

/**
 * Keys use two spellings, with and without underscores; a new key must not reuse any existing
 * value, or two settings would overwrite each other.
 */
public class SpCfg {
    /**记住账号密码*/
    public static final String SP_REMEMBER_ACCOUNT_PSD = "sprememberaccountpsd";
    /**是否显示虚拟键*/
    public static final String SP_IS_SHOW_VIRTUAL_KEY = "sp_is_show_virtual_key";
    /**是否显示今日免费提示*/
    public static final String SP_IS_SHOW_TODAY_TIP = "sp_is_show_today_tip";
    /**是否同意协议*/
    public static final String SP_IS_AGREE_POLICY = "sp_is_agree_policy";
    /**是否显示今日0元提示*/
    public static final String SP_IS_SHOW_TODAY_Def_TIP = "sp_is_show_today_def_tip";
    /**是否显示APP提示*/
    public static final String SP_IS_APP_SHOW_TIP = "sp_is_app_show_tip";

    /**hintImage 不再提示*/
    public static final String SP_IS_UPLOAD_HINT = "sp_is_upload_hint";
    /**消息id缓存**/
    public static final String SP_LAST_MSG_ID = "splastmsgid";
    /**广告列表缓存**/
    public static final String SP_AD_LIST = "spadlist";
    /**剪切板列表**/
    public static final String SP_CLIPBOARD_LIST = "spclipboardlist";

    /**是否显示列表模式*/
    public static final String SP_IS_LIST_MODE = "spislistmode";
    /**最后一条IM消息**/
    public static final String SP_LAST_IM_MSG = "sp_last_im_msg";

    /** 账号使用结果 */
    public static final String SP_LOGIN_RECORD = "sp_login_record";

}
