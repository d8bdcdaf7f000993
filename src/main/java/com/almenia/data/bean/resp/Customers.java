/*
 * Holds two lists of customer service contact strings, one for QQ and one for WeChat, and sends
 * both through a Parcel in that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 客服微信 qq
 */
public class Customers implements Parcelable {

    public List<String> QQ;
    public List<String> WeChat;

    public Customers() {
    }
    /**
     * Reads the QQ list first and the WeChat list second; each comes back as a new list, or null
     * if null was written.
     */
    public void readFromParcel(Parcel source) {
        this.QQ = source.createStringArrayList();
        this.WeChat = source.createStringArrayList();
    }

    public Customers(Parcel in) {
        this.QQ = in.createStringArrayList();
        this.WeChat = in.createStringArrayList();
    }

    /**
     * Builds Customers from a Parcel through the constructor.
     */
    public static final Creator<Customers> CREATOR =
            new Creator<Customers>() {
                @Override
                public Customers createFromParcel(Parcel source) {
                    return new Customers(source);
                }

                @Override
                public Customers[] newArray(int size) {
                    return new Customers[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.QQ);
        dest.writeStringList(this.WeChat);
    }

}
