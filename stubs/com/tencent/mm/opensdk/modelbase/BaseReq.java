/** Stand-in for WeChat OpenSDK's BaseReq (a vendor service): a request sent to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
