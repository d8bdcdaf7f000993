/*
 * Holds a url and a string named qq and parcels them as two strings, url first. The Parcel
 * constructor and readFromParcel read them back in that order.
 */
package com.almenia.data.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

public class WebBackInfo implements Parcelable {
    public String url;
    public String qq;

    public WebBackInfo() {
    }

    /**
     * Refills an instance made with the no-arg constructor by reading exactly what writeToParcel
     * wrote, so the two methods must change together.
     */
    public void readFromParcel(Parcel source) {
        this.url = source.readString();
        this.qq = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.qq);
    }

    public WebBackInfo(Parcel in) {
        this.url = in.readString();
        this.qq = in.readString();
    }

    public static final Creator<WebBackInfo> CREATOR = new Creator<WebBackInfo>() {
        @Override
        public WebBackInfo createFromParcel(Parcel source) {
            return new WebBackInfo(source);
        }

        @Override
        public WebBackInfo[] newArray(int size) {
            return new WebBackInfo[size];
        }
    };
}
