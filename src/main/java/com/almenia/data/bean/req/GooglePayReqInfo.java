/*
 * Sends a top-up order number and its Google Play purchase token after the base user fields,
 * round-tripped through a Parcel as two strings.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class GooglePayReqInfo extends BaseUserReqInfo {


    /**
     * 充值订单号
     */
    public String OrderID;

    /**
     * 充值交易单号(谷歌支付用到)
     */
    public String PurchaseToken;

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // OrderID is read before PurchaseToken. Both are strings, so swapping the order in only
        // one place would raise no error but would silently exchange the two values.
        this.OrderID = source.readString();
        this.PurchaseToken = source.readString();
    }

    public static final Parcelable.Creator<GooglePayReqInfo> CREATOR = new Parcelable.Creator<GooglePayReqInfo>() {
        @Override
        public GooglePayReqInfo createFromParcel(Parcel source) {
            return new GooglePayReqInfo(source);
        }

        @Override
        public GooglePayReqInfo[] newArray(int size) {
            return new GooglePayReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.OrderID);
        dest.writeString(this.PurchaseToken);
    }
    public GooglePayReqInfo() {
    }
    /**
     * Builds a new instance for CREATOR using the same order as readFromParcel.
     */
    public GooglePayReqInfo(Parcel in) {
        super(in);
        this.OrderID = in.readString();
        this.PurchaseToken = in.readString();
    }
}
