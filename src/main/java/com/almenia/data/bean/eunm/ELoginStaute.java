package com.almenia.data.bean.eunm;

/**
 * Enumerates login states: E_NONE, E_START, then E_SUCCESS, E_FAILD or E_CANCEL.
 */
public enum ELoginStaute {
    E_NONE, E_START, E_SUCCESS, E_FAILD, E_CANCEL
}
