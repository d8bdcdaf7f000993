/*
 * Holds an IM account name and its user signature as two strings, parcelled with the signature
 * first and the account second. writeToParcel, readFromParcel and the Parcel constructor all use
 * this order. Both strings are read by position, so swapping the two reads would silently exchange
 * their values.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 腾讯账号信息
 */
public class IMInfo implements Parcelable {

    public String IMUserSign;
    public String IMAccount;


    public static final Creator<IMInfo> CREATOR = new Creator<IMInfo>() {
        @Override
        public IMInfo createFromParcel(Parcel source) {
            return new IMInfo(source);
        }

        @Override
        public IMInfo[] newArray(int size) {
            return new IMInfo[size];
        }
    };

    public IMInfo() {
    }

    public void readFromParcel(Parcel source) {
        this.IMUserSign = source.readString();
        this.IMAccount = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IMUserSign);
        dest.writeString(this.IMAccount);
    }

    public IMInfo(Parcel in) {
        this.IMUserSign = in.readString();
        this.IMAccount = in.readString();
    }


}
