/*
 * Holds one page of a phone list response and parcels it: paging data, the user's phones and group
 * device entries. The page object goes through writeParcelable and both lists through
 * writeTypedList. They are read back in the same order, with each element type's CREATOR.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YunPhoneListResponse implements Parcelable {
    public Pages Page;

    public List<UserMobileDevice> UserPhones;



    //组设备信息
    public List<GroupInoAggData> GroupDevices;

    public YunPhoneListResponse() {
    }

    public void readFromParcel(Parcel source) {
        this.Page = source.readParcelable(Pages.class.getClassLoader());
        // createTypedArrayList returns a new ArrayList, or null when a null list was written, so
        // callers must handle a null UserPhones or GroupDevices.
        this.UserPhones = source.createTypedArrayList(UserMobileDevice.CREATOR);
        this.GroupDevices = source.createTypedArrayList(GroupInoAggData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Page, flags);
        // Typed lists carry no class names, so readers must use the matching CREATOR in exactly
        // this order.
        dest.writeTypedList(this.UserPhones);
        dest.writeTypedList(this.GroupDevices);
    }

    public YunPhoneListResponse(Parcel in) {
        this.Page = in.readParcelable(Pages.class.getClassLoader());
        this.UserPhones = in.createTypedArrayList(UserMobileDevice.CREATOR);
        this.GroupDevices = in.createTypedArrayList(GroupInoAggData.CREATOR);
    }

    public static final Creator<YunPhoneListResponse> CREATOR = new Creator<YunPhoneListResponse>() {
        @Override
        public YunPhoneListResponse createFromParcel(Parcel source) {
            return new YunPhoneListResponse(source);
        }

        @Override
        public YunPhoneListResponse[] newArray(int size) {
            return new YunPhoneListResponse[size];
        }
    };
}
