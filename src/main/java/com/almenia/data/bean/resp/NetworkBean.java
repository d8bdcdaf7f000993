/*
 * Holds a network name and code as two strings, and moves them through a Parcel in that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkBean implements Parcelable {

    public String NetworkName;
    public String NetworkCode;

    public void readFromParcel(Parcel source) {
        NetworkName = source.readString();
        // Both fields are strings, so swapped reads would raise no error; keep this order in step
        // with writeToParcel and the Parcel constructor.
        NetworkCode = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.NetworkName);
        dest.writeString(this.NetworkCode);
    }

    public NetworkBean() {
    }

    public NetworkBean(Parcel in) {
        this.NetworkName = in.readString();
        this.NetworkCode = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<NetworkBean> CREATOR = new Creator<NetworkBean>() {
        @Override
        public NetworkBean createFromParcel(Parcel source) {
            return new NetworkBean(source);
        }

        @Override
        public NetworkBean[] newArray(int size) {
            return new NetworkBean[size];
        }
    };
}
