/*
 * Pairs a UserMobileDevice with an AdInfo and carries both through Parcels as nested Parcelables,
 * device first and ad second. Each is written with writeParcelable, which stores its class name,
 * and read back with readParcelable using that class's loader.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.UserMobileDevice;

public class TxAdDeviceBuildBean implements Parcelable {
    public UserMobileDevice userMobileDevice;
    public AdInfo adInfo;

    public TxAdDeviceBuildBean() {
    }

    public TxAdDeviceBuildBean(Parcel in) {
        // Either object may be null, because writeParcelable accepts null and readParcelable then
        // returns null for it.
        userMobileDevice = in.readParcelable(UserMobileDevice.class.getClassLoader());
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed down so the nested objects see the same write context as this one.
        dest.writeParcelable(userMobileDevice, flags);
        dest.writeParcelable(adInfo, flags);
    }

    public void readFromParcel(Parcel source) {
        userMobileDevice = source.readParcelable(UserMobileDevice.class.getClassLoader());
        adInfo = source.readParcelable(AdInfo.class.getClassLoader());
    }

    public static final Creator<TxAdDeviceBuildBean> CREATOR = new Creator<TxAdDeviceBuildBean>() {
        @Override
        public TxAdDeviceBuildBean createFromParcel(Parcel source) {
            return new TxAdDeviceBuildBean(source);
        }

        @Override
        public TxAdDeviceBuildBean[] newArray(int size) {
            return new TxAdDeviceBuildBean[size];
        }
    };
}
