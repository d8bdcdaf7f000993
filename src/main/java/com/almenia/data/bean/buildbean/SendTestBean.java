/*
 * Holds a name, a speed string and an int percent for Parcel transfer. Speed is kept as text, not
 * as a number. Fields are written as name, speed, percent, and the constructor and readFromParcel
 * read them in that order.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class SendTestBean implements Parcelable {
    /**
     * 设备名称
     */
    public String name;
    /**
     * 网络延时
     */
    public String speed;
    /**
     * Stored and transferred as a plain int, and nothing here limits its range.
     */
    public int percent;
    public SendTestBean() {
    }

    public SendTestBean(Parcel in) {
        name = in.readString();
        speed = in.readString();
        percent = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(speed);
        dest.writeInt(percent);
    }

    public void readFromParcel(Parcel source) {
        name = source.readString();
        speed = source.readString();
        percent = source.readInt();
    }

    public static final Creator<SendTestBean> CREATOR = new Creator<SendTestBean>() {
        @Override
        public SendTestBean createFromParcel(Parcel source) {
            return new SendTestBean(source);
        }

        @Override
        public SendTestBean[] newArray(int size) {
            return new SendTestBean[size];
        }
    };
}
