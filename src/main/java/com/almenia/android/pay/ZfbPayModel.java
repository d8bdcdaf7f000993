/*
 * Runs an Alipay payment off the main thread and returns the status code to a listener. toPay
 * calls the blocking payV2 on a new thread, then posts the result map to mHandler. mHandler reads
 * the status and reports it as an int.
 */
package com.almenia.android.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evtedex.utils.log.MLog;
import com.almenia.android.pay.inf.AliPayResultListener;

import java.util.Map;

/**
 * describe:阿里支付模块
 */
public class ZfbPayModel {
    private static final int SDK_PAY_FLAG = 1;
    private Context context;
    private AliPayResultListener listener;

    /**
     * context must be an Activity, because toPay casts it for PayTask.
     */
    public ZfbPayModel(Context context, AliPayResultListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void toPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // payV2 blocks until the payment flow finishes, which is why it runs on its own
                // thread rather than the caller's.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed back as a message so the listener runs on the handler's
                // thread instead of the worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    MLog.e("alipay", resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.payResult(9000);
                    } else {
                        // Any other status string is parsed into an int and passed through
                        // unchanged; for example, "6001" becomes 6001.
                        listener.payResult(Integer.parseInt(resultStatus));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
