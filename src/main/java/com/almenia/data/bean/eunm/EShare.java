package com.almenia.data.bean.eunm;

/**
 * 分享渠道（分享结果事件携带）
 */
public enum EShare {
}
