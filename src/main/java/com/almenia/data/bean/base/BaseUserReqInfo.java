/*
 * Adds a user ID and access token to the base request fields and parcels just these two, UserID
 * first, then AccessToken.
 */
package com.almenia.data.bean.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础用户请求信息
 */
public class BaseUserReqInfo extends BaseReqInfo implements Parcelable {
    /**
     * 用户Id
     */
    public long UserID;
    /**
     * 访问票证
     */
    public String AccessToken;

    public BaseUserReqInfo() {
    }

    /**
     * Reads in the same order as writeToParcel; changing one order without the other shifts the
     * values.
     */
    public void readFromParcel(Parcel source) {
        this.UserID = source.readLong();
        this.AccessToken = source.readString();
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserID);
        dest.writeString(this.AccessToken);
    }

    public BaseUserReqInfo(Parcel in) {
        this.UserID = in.readLong();
        this.AccessToken = in.readString();
    }

    public int describeContents() {
        return 0;
    }

}
