/*
 * Wraps a single PhoneParam so it can be sent through an Android Parcel as one nested object.
 * writeParcelable records the class name before the PhoneParam data. readParcelable then uses
 * PhoneParam's class loader to find its CREATOR and rebuild it. A null PhoneParamInfo is written
 * as null and read back as null.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 随机配置码
 */

public class RandomDeviceLibraryResponse implements Parcelable {


    public PhoneParam PhoneParamInfo;

    public RandomDeviceLibraryResponse() {
    }

    public void readFromParcel(Parcel source) {
        PhoneParamInfo = source.readParcelable(PhoneParam.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(PhoneParamInfo, flags);
    }

    public static final Parcelable.Creator<RandomDeviceLibraryResponse> CREATOR = new Parcelable.Creator<RandomDeviceLibraryResponse>() {
        @Override
        public RandomDeviceLibraryResponse createFromParcel(Parcel source) {
            return new RandomDeviceLibraryResponse(source);
        }

        @Override
        public RandomDeviceLibraryResponse[] newArray(int size) {
            return new RandomDeviceLibraryResponse[size];
        }
    };

    public RandomDeviceLibraryResponse(Parcel in) {
        PhoneParamInfo = in.readParcelable(PhoneParam.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
