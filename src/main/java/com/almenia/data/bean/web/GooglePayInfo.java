/*
 * Pairs a store product id with a Google Play order id and parcels both as strings, product id
 * first. The Parcel constructor and readFromParcel read them back in that order for CREATOR.
 */
package com.almenia.data.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

public class GooglePayInfo implements Parcelable {
    //店内指定产品id
    public String ProductID;
    //谷歌商城订单id
    public String OrderID;

    public GooglePayInfo() {
    }

    public void readFromParcel(Parcel source) {
        this.ProductID = source.readString();
        this.OrderID = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: swapping these writes without swapping the reads would exchange the two
        // ids on the receiving side.
        dest.writeString(this.ProductID);
        dest.writeString(this.OrderID);
    }

    public GooglePayInfo(Parcel in) {
        this.ProductID = in.readString();
        this.OrderID = in.readString();
    }

    public static final Creator<GooglePayInfo> CREATOR = new Creator<GooglePayInfo>() {
        @Override
        public GooglePayInfo createFromParcel(Parcel source) {
            return new GooglePayInfo(source);
        }

        @Override
        public GooglePayInfo[] newArray(int size) {
            return new GooglePayInfo[size];
        }
    };
}
