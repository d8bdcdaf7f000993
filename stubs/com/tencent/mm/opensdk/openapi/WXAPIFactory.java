/** Stand-in for WeChat OpenSDK's WXAPIFactory (a vendor pay/sign-in service): WeChat answers every request as cancelled. */
/* The answer reaches the handler given to handleIntent. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private BaseResp mPending;

            @Override
            public synchronized boolean sendReq(BaseReq req) {
                BaseResp resp = new BaseResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "cancelled";
                resp.transaction = req.transaction;
                mPending = resp;
                return true;
            }

            @Override
            public synchronized boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = mPending;
                mPending = null;
                if (resp == null || handler == null) return false;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
