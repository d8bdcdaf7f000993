package com.almenia.data.bean.eunm;

/**
 * 登录类型
 */
public enum ELoginType {
    /**
     * E_NONE means no login type is set. The rest name how the login was made.
     */
    E_NONE,
    E_THIRD,//第三方
    E_ACCOUNT,//账号密码
    E_AUTO,//自动
    E_PHONE_VERIFICATION_CODE,//手机动态验证码
    ;
}
