/** Stand-in for WeChat OpenSDK's IWXAPI (a vendor service): sends requests to WeChat and hands its answers to a handler. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
