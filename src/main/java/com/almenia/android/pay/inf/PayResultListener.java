package com.almenia.android.pay.inf;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void payResult(int result);
}
