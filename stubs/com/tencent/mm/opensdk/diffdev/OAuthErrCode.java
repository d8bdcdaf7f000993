/** Stand-in for WeChat OpenSDK's OAuthErrCode (a vendor sign-in service): the outcome of a QR-code sign-in. */
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK, WechatAuth_Err_Cancel
}
