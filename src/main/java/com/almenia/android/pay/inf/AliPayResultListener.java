package com.almenia.android.pay.inf;

/**
 * 支付宝支付结果回调（同 PayResultListener）
 */
public interface AliPayResultListener extends PayResultListener {
}
