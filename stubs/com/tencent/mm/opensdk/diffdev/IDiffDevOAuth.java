/** Stand-in for WeChat OpenSDK's IDiffDevOAuth (a vendor sign-in service): the QR-code sign-in session type. */
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
}
