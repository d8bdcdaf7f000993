/*
 * Asks for a random device profile by vendor and phone model. Both are strings written to a Parcel
 * after the base user fields.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class RandomDeviceLibraryReqInfo extends BaseUserReqInfo {
    /**
     * 厂商
     */
    public String Vendor;
    public String PhoneModel;



    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Vendor comes before PhoneModel. Both are strings, so reversing the order on only one
        // side would swap them silently. A null value round-trips as null.
        this.Vendor = source.readString();
        this.PhoneModel = source.readString();
    }

    public static final Parcelable.Creator<RandomDeviceLibraryReqInfo> CREATOR = new Parcelable.Creator<RandomDeviceLibraryReqInfo>() {
        @Override
        public RandomDeviceLibraryReqInfo createFromParcel(Parcel source) {
            return new RandomDeviceLibraryReqInfo(source);
        }

        @Override
        public RandomDeviceLibraryReqInfo[] newArray(int size) {
            return new RandomDeviceLibraryReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.Vendor);
        dest.writeString(this.PhoneModel);
    }
    public RandomDeviceLibraryReqInfo() {
    }
    /**
     * Used by CREATOR. super(in) reads the base fields first, then the two strings are read in the
     * same order as readFromParcel.
     */
    public RandomDeviceLibraryReqInfo(Parcel in) {
        super(in);
        this.Vendor = in.readString();
        this.PhoneModel = in.readString();
    }
}
