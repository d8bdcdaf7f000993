/*
 * Pairs a name with a checked flag and carries both through Parcels, name first and isCheck second
 * as one byte.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionBuildBean implements Parcelable {
    public String name;
    public boolean isCheck;

    public PermissionBuildBean() {
    }

    public PermissionBuildBean(Parcel in) {
        name = in.readString();
        // The byte is compared with zero, so the 1 or 0 written by writeToParcel turns back into
        // true or false.
        isCheck = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    /**
     * Overwrites both fields of this instance from the Parcel, in the same order as the
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        name = source.readString();
        isCheck = source.readByte() != 0;
    }

    public static final Creator<PermissionBuildBean> CREATOR = new Creator<PermissionBuildBean>() {
        @Override
        public PermissionBuildBean createFromParcel(Parcel source) {
            return new PermissionBuildBean(source);
        }

        @Override
        public PermissionBuildBean[] newArray(int size) {
            return new PermissionBuildBean[size];
        }
    };
}
