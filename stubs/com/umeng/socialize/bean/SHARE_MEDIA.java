/** Stand-in for Umeng share's SHARE_MEDIA (a vendor sign-in service): the platforms the app signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
