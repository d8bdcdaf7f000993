/*
 * Parcelable login record holding user ID, access token and login type. The parcel order is int,
 * long, string (LoginType first), unlike the field order, and the Parcel constructor and
 * readFromParcel both follow it. Any change to writeToParcel must be mirrored in both readers.
 */
package com.base.statistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe  用户登录bean
 */
public class StatisticsLoginBean implements Parcelable {
    public long UserID;//  ID
    public String AccessToken;
    public int LoginType;

    public StatisticsLoginBean(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.LoginType = source.readInt();  
        this.UserID = source.readLong();  
        this.AccessToken = source.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.LoginType );
        dest.writeLong(this.UserID );
        dest.writeString(this.AccessToken);
    }
    public StatisticsLoginBean(Parcel in) {
        this.LoginType = in.readInt();  
        this.UserID = in.readLong();  
        this.AccessToken = in.readString();
    }
    /**
     * Rebuilds instances through the Parcel constructor, which reads the same order writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<StatisticsLoginBean> CREATOR = new Parcelable.Creator<StatisticsLoginBean>() {
        @Override
        public StatisticsLoginBean createFromParcel(Parcel source) {
            return new StatisticsLoginBean(source);
        }
        @Override
        public StatisticsLoginBean[] newArray(int size) {
            return new StatisticsLoginBean[size];
        }
    };
}
