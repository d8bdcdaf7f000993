/*
 * Holds a page code and the web address to open for it, and sends the pair between components as a
 * Parcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * app推送的页面信息
 */
public class AppOpenPageUrlInfo implements Parcelable {

    public String OpenUrl; //网页地址
    public long PageCode;//页面编码

    public AppOpenPageUrlInfo() {
    }

    /**
     * PageCode is read before OpenUrl although it is declared second; what matters is that this
     * order matches writeToParcel, not the declaration order.
     */
    public void readFromParcel(Parcel source) {
        this.PageCode = source.readLong();
        this.OpenUrl = source.readString();
    }

    public AppOpenPageUrlInfo(Parcel in) {
        this.PageCode = in.readLong();
        this.OpenUrl = in.readString();
    }



    /**
     * Lets Parcel create instances from a stream and allocate empty arrays of them.
     */
    public static final Parcelable.Creator<AppOpenPageUrlInfo> CREATOR = new Parcelable.Creator<AppOpenPageUrlInfo>() {
        @Override
        public AppOpenPageUrlInfo createFromParcel(Parcel source) {
            return new AppOpenPageUrlInfo(source);
        }

        @Override
        public AppOpenPageUrlInfo[] newArray(int size) {
            return new AppOpenPageUrlInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.PageCode);
        dest.writeString(this.OpenUrl);
    }
}
