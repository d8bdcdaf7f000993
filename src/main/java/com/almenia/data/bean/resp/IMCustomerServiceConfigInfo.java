/*
 * Parcels an IM configuration made of four strings, one int and two string lists. writeToParcel
 * writes them in declaration order, and both readers follow that order exactly. The lists travel
 * with writeStringList and come back through createStringArrayList, which builds a new ArrayList
 * and returns null when a null list was written.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * IM相关配置
 */
public class IMCustomerServiceConfigInfo implements Parcelable {
    /**
     * StarTime and EndTime are kept as strings, and this class neither parses nor checks them.
     */
    public String StarTime;
    public String EndTime;
    public int SDKAppID;
    public String SaveIMFolderPath;
    public List<String> Tips;
    public List<String> WelcomeMegs;

    public static final Creator<IMCustomerServiceConfigInfo> CREATOR = new Creator<IMCustomerServiceConfigInfo>() {
        @Override
        public IMCustomerServiceConfigInfo createFromParcel(Parcel source) {
            return new IMCustomerServiceConfigInfo(source);
        }

        @Override
        public IMCustomerServiceConfigInfo[] newArray(int size) {
            return new IMCustomerServiceConfigInfo[size];
        }
    };

    public IMCustomerServiceConfigInfo() {
    }

    /**
     * Replaces both list fields with new lists instead of filling the existing ones.
     */
    public void readFromParcel(Parcel source) {
        this.StarTime = source.readString();
        this.EndTime = source.readString();
        this.SDKAppID = source.readInt();
        this.SaveIMFolderPath = source.readString();
        this.Tips = source.createStringArrayList();
        this.WelcomeMegs = source.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StarTime);
        dest.writeString(this.EndTime);
        dest.writeInt(this.SDKAppID);
        dest.writeString(this.SaveIMFolderPath);
        // Tips is written before WelcomeMegs, and the readers take the first string list as Tips,
        // so swapping these two lines would swap the two lists.
        dest.writeStringList(this.Tips);
        dest.writeStringList(this.WelcomeMegs);
    }

    public IMCustomerServiceConfigInfo(Parcel in) {
        this.StarTime = in.readString();
        this.EndTime = in.readString();
        this.SDKAppID = in.readInt();
        this.SaveIMFolderPath = in.readString();
        this.Tips = in.createStringArrayList();
        this.WelcomeMegs = in.createStringArrayList();
    }

}
