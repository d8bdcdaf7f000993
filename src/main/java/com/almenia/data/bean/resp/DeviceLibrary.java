/*
 * Groups a device brand with its list of phone model parameters, plus an isOpen flag for expanded
 * state, and moves all three through a Parcel in that order. The model list is rebuilt through
 * PhoneParam.CREATOR and the flag is stored as one byte.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceLibrary implements Parcelable {

    public String Vendor; //品牌
    public List<PhoneParam> PhoneParams; //机型参数列表


    /**
     * The expanded state is parceled too, so a restored object keeps it: written as 1 or 0 and
     * read back with any nonzero byte as true.
     */
    public boolean isOpen; //是否展开

    public DeviceLibrary() {
    }

    public void readFromParcel(Parcel source) {
        this.Vendor = source.readString();
        this.PhoneParams = source.createTypedArrayList(PhoneParam.CREATOR);
        this.isOpen = source.readByte() != 0;
    }

    public DeviceLibrary(Parcel in) {
        this.Vendor = in.readString();
        this.PhoneParams = in.createTypedArrayList(PhoneParam.CREATOR);
        this.isOpen = in.readByte() != 0;
    }



    public static final Parcelable.Creator<DeviceLibrary> CREATOR =
            new Parcelable.Creator<DeviceLibrary>() {
                @Override
                public DeviceLibrary createFromParcel(Parcel source) {
                    return new DeviceLibrary(source);
                }

                @Override
                public DeviceLibrary[] newArray(int size) {
                    return new DeviceLibrary[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Vendor);
        dest.writeTypedList(this.PhoneParams);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }
}
