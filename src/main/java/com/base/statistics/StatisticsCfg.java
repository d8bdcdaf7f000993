/*
 * Holds the string keys passed as DataType to StatisticsManager and to analytics events, plus one
 * int constant. The keys are sent as written, so changing a value changes what gets recorded and
 * splits it from data already stored under the old key. Keys are grouped by prefix: Software_,
 * connect_, Phone_, Service_, Mine_ and Box_.
 */
package com.base.statistics;

/**
 * 统计对接
 */
public class StatisticsCfg {


    /**
     * Short event keys; the same string can be passed to either collect method of
     * StatisticsManager.
     */
    public static final String DAU = "DAU";

    public static final String REGISTER = "register";

    public static final String LOGIN = "login";

    /**
     * The only int constant here; the DataType parameters of StatisticsManager take a String, so
     * it cannot be sent as an event type.
     */
    public final static int PROCRESS = 1001;


    /**
     * Account flow keys; the trailing comment numbers are each group's own order, not values sent
     * anywhere.
     */
    public static final String SOFTWARE_CODE = "Software_code";//1.验证码
    public static final String SOFTWARE_FORGOT = "Software_forgot";//2.助记词
    public static final String SOFTWARE_REGISTER = "Software_register";//3.注册
    public static final String SOFTWARE_START = "Software_start";//4.启动
    /**
     * Connection-stage keys are all lowercase, unlike the capitalized groups, and must be kept
     * that way to match what is recorded.
     */
    public static final String CONNECT_START = "connect_start";//1.启动
    public static final String CONNECT_COMP = "connect_comp";//2.成功
    public static final String CONNECT_MEDIA_SUCCESS = "connect_media_success";//3.影像成功
    public static final String CONNECT_MEDIA_ERROR = "connect_media_error";//4.影像失败
    public static final String CONNECT_MEDIA_LOG = "connect_media_log";//5.影像日志
    public static final String CONNECT_MSG_ERROR = "connect_msg_error";//6.消息失败
    public static final String CONNECT_MSG_SUCCESS = "connect_msg_success";//7.消息成功
    public static final String CONNECT_TOUCH_SUCCESS = "connect_touch_success";//8.触摸成功
    public static final String CONNECT_TOUCH_ERROR = "connect_touch_error";//9.触摸失败


    /**
     * Phone_ keys start their own numbering; the numbers in the trailing comments can repeat
     * across groups.
     */
    public static final String PHONE_MAIN = "Phone_main";//4.主页
    public static final String PHONE_ALL = "Phone_all";//5.多开
    public static final String PHONE_BUY = "Phone_buy";//6.购买
    public static final String PHONE_NEWS = "Phone_news";//1.公告
    public static final String PHONE_LIST = "Phone_list";//2.列表
    public static final String PHONE_CHART = "Phone_chart";//3.图表
    /**
     * SERVICE_MAIN and PHONE_SERVICE carry the same trailing comment but send different strings.
     */
    public static final String SERVICE_MAIN = "Service_main";//2.服务号
    public static final String PHONE_USE = "Phone_use";//7.详情
    public static final String PHONE_ADD = "Phone_add";//8.添加
    /**
     * Sub-keys extend the parent key with a suffix, so Phone_all_all belongs under Phone_all.
     */
    public static final String PHONE_ALL_ALL = "Phone_all_all";//1.全屏
    public static final String PHONE_ALL_DEFAULT = "Phone_all_default";//2.默认
    public static final String PHONE_ALL_SET = "Phone_all_set";//3.单设备
    /**
     * Action keys under the detail key Phone_use.
     */
    public static final String PHONE_USE_MASTER = "Phone_use_master";//4.主机
    public static final String PHONE_USE_UPLOAD = "Phone_use_upload";//5.上传
    public static final String PHONE_USE_CHANGE = "Phone_use_change";//6.变更
    public static final String PHONE_USE_COPY = "Phone_use_copy";//7.复制
    public static final String PHONE_USE_RESTART = "Phone_use_restart";//8.重启
    public static final String PHONE_USE_RESET = "Phone_use_reset";//9.重置

    public static final String PHONE_BUY_NEW = "Phone_buy_new";//1.新机
    public static final String PHONE_BUY_RENEW = "Phone_buy_renew";//2.续费
    public static final String PHONE_SERVICE = "Phone_service";//2.服务号
    /**
     * Mine_ keys continue the numbering of the Phone_ list above, while the Mine_ sub-keys below
     * restart at 1.
     */
    public static final String MINE_MAIN = "Mine_main";//10.我的
    public static final String MINE_SET = "Mine_set";//11.设置
    public static final String MINE_NEWS = "Mine_news";//12.消息

    public static final String MINE_BUY = "Mine_buy";//1.购买
    public static final String MINE_DOWNLOAD = "Mine_download";//2.下载
    public static final String MINE_SET_SAFE = "Mine_set_safe";//3.安全
    public static final String MINE_SET_CHECK = "Mine_set_check";//4.检查
    public static final String MINE_SET_ABOUT = "Mine_set_about";//5.关于
    public static final String MINE_SET_FEEDBACK = "Mine_set_feedback";//6.反馈
    public static final String MINE_ORDER = "Mine_order";//7.订单
    public static final String MINE_RENEW = "Mine_renew";//8.续费
    public static final String MINE_IMPORT = "Mine_import";//9.导入
    public static final String MINE_EXIT = "Mine_exit";//10.退出

    /**
     * Three keys share the number 20 in their comments; only the string values tell them apart.
     */
    public static final String SOFTWARE_QQ = "Software_QQ";//20.qq
    public static final String SOFTWARE_WECHAT = "Software_wechat";//20.微信
    public static final String SOFTWARE_WORD = "Software_word";//20.内容
    /**
     * The capital R in Phone_Refresh is part of the key.
     */
    public static final String PHONE_REFRESH = "Phone_Refresh";//20.更新设备的操作
    public static final String BOX_MAIN = "Box_main"; //主机
    public static final String BOX_ROOT = "Box_root";
    public static final String BOX_UPLOAD = "Box_upload";
    public static final String BOX_RESTART = "Box_restart";
    /**
     * Has no prefix and no underscores, unlike the other keys.
     */
    public static final String TICK_OUT_ERROR = "tickouterror";//踢出失败
    public static final String BOX_RESET = "Box_reset";//重置
}
