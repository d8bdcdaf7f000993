/*
 * Wraps the list of UserMobileDevice entries in UserPhones so it can be passed as a Parcelable.
 * The list is the only parcelled content. It is written as a typed list and rebuilt through
 * UserMobileDevice.CREATOR by either the Parcel constructor or readFromParcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetUserDeviceResponse implements Parcelable {

    public List<UserMobileDevice> UserPhones;

    public static final Creator<GetUserDeviceResponse> CREATOR = new Creator<GetUserDeviceResponse>() {
        @Override
        public GetUserDeviceResponse createFromParcel(Parcel source) {
            return new GetUserDeviceResponse(source);
        }

        @Override
        public GetUserDeviceResponse[] newArray(int size) {
            return new GetUserDeviceResponse[size];
        }
    };

    public GetUserDeviceResponse() {
    }

    /**
     * Discards the current list and assigns a new one; a list written as null stays null.
     */
    public void readFromParcel(Parcel source) {
        this.UserPhones = source.createTypedArrayList(UserMobileDevice.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.UserPhones);
    }

    public GetUserDeviceResponse(Parcel in) {
        this.UserPhones = in.createTypedArrayList(UserMobileDevice.CREATOR);
    }


}
