/*
 * Carries two strings, a data type tag and the collected data, and moves them through an Android
 * Parcel. writeToParcel writes DataType and then Data. Both the Parcel constructor, which CREATOR
 * uses, and readFromParcel read them back in that order, so all three methods must change
 * together.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseReqInfo;

public class AppDataCollect extends BaseReqInfo implements Parcelable {

    /**
     * DataType : 信息类型
     */
    public String DataType;
    /**
     * Data : 采集信息
     */
    public String Data;

    /**
     * Refills an existing instance from a parcel. Nothing from BaseReqInfo is read here, so the
     * parcel holds just the two strings.
     */
    public void readFromParcel(Parcel source) {
        this.DataType = source.readString();
        this.Data = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DataType);
        dest.writeString(this.Data);
    }

    public AppDataCollect() {
    }

    public int describeContents() {
        return 0;
    }

    public AppDataCollect(Parcel in) {
        this.DataType = in.readString();
        this.Data = in.readString();
    }

    /**
     * Framework entry point for unparceling. createFromParcel hands off to the Parcel constructor,
     * and newArray returns an array whose slots are null.
     */
    public static final Creator<AppDataCollect> CREATOR = new Creator<AppDataCollect>() {
        public AppDataCollect createFromParcel(Parcel source) {
            return new AppDataCollect(source);
        }

        public AppDataCollect[] newArray(int size) {
            return new AppDataCollect[size];
        }
    };
}
