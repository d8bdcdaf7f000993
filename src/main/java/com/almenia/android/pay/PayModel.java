/*
 * Starts a WeChat payment from server-supplied order fields and relays the outcome to one
 * listener. payWx stores the listener, builds the API object and sends the request. create and
 * onNewIntent later hand incoming intents to that same object, so they need payWx to have run
 * first. result turns the response into 1 or 0.
 */
package com.almenia.android.pay;

import android.content.Context;
import android.content.Intent;

import com.almenia.android.pay.inf.PayResultListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Describe: 微信支付模块
 */
public class PayModel {
    public static IWXAPI mIWXAPI;
    public static PayResultListener payResultListener;//支付结果监听器

    /*================================================微信===========================================*/

    public static void create(IWXAPIEventHandler iWXAPIEventHandler, Intent intent) {
        mIWXAPI.handleIntent(intent, iWXAPIEventHandler);
    }

    /**
     * 获取 新的意图（微信）
     * @param newIntent
     * @param iWXAPIEventHandler
     */
    public static void onNewIntent(Intent newIntent, IWXAPIEventHandler iWXAPIEventHandler) {
        mIWXAPI.handleIntent(newIntent,iWXAPIEventHandler);
    }

    /**
     * 发起支付
     *
     * @param context
     * @param info
     */
    public static void payWx(Context context, WebWxPayInfo info,PayResultListener listener) {
        // Stored statically because the result arrives through a separate handler, not through
        // this call.
        payResultListener = listener;
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        // The package value is a fixed string, not the packageX field from the order info.
        req.packageValue = "Sign=WXPay";
        req.sign = info.sign;
        req.extData = "";
        //构造一个微信支付
        mIWXAPI = WXAPIFactory.createWXAPI(context,req.appId);
        mIWXAPI.sendReq(req);

    }

    /**
     * errCode 0 gives 1; any other code, such as a cancel, gives 0. The listener is cleared after
     * one call, so later results are dropped.
     */
    public static void result(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        int isSuc = 0;
        if (errCode == 0) {
            isSuc = 1;
        }
        if(payResultListener !=null){
            payResultListener.payResult(isSuc);
            payResultListener =null;
        }
    }
}
