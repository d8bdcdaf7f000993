/*
 * Holds the signed WeChat order fields received from the server and makes them Parcelable. The
 * Parcel constructor reads the seven strings in exactly the order writeToParcel writes them:
 * appid, timestamp, noncestr, packageX, partnerid, prepayid, sign. PayModel.payWx copies every
 * field except packageX into its request.
 */
package com.almenia.android.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc : 微信支付信息
 */
public class WebWxPayInfo implements Parcelable {
    public String appid;
    public String timestamp;//时间戳
    public String noncestr;
    public String packageX;
    public String partnerid;
    public String prepayid;
    public String sign;//签名值

    public WebWxPayInfo() {}

    /**
     * Field order must match writeToParcel; a swap would silently exchange values, since all seven
     * are strings.
     */
    public WebWxPayInfo(Parcel in) {
        appid = in.readString();
        timestamp = in.readString();
        noncestr = in.readString();
        packageX = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        sign = in.readString();
    }

    public static final Creator<WebWxPayInfo> CREATOR = new Creator<WebWxPayInfo>() {
        @Override
        public WebWxPayInfo createFromParcel(Parcel in) {
            return new WebWxPayInfo(in);
        }

        @Override
        public WebWxPayInfo[] newArray(int size) {
            return new WebWxPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(timestamp);
        dest.writeString(noncestr);
        dest.writeString(packageX);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(sign);
    }
}
