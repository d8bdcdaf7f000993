package com.almenia.data.bean.eunm;

/**
 * Enumerates three login choices, with ordinals in declaration order starting at E_SINA as 0.
 */
public enum ELogin {
    E_SINA, E_WEIXI, E_QQ
}
