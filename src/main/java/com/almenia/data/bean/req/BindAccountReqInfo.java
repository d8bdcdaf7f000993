/*
 * Holds a mobile phone number, a code and an int bind type layered over the user request fields of
 * BaseUserReqInfo, with Parcel support so it can be handed between components. CREATOR builds
 * instances through the Parcel constructor, which reads in the same order as writeToParcel.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

/**
 * The inherited base fields pass through a Parcel first, followed by MobilePhone, Code and
 * BindType. Each parcel method calls the base class so inherited fields are written and read.
 */
public class BindAccountReqInfo extends BaseUserReqInfo {

    public String MobilePhone;
    public String Code;
    /**
     * Written as a plain int, and this class gives its values no meaning.
     */
    public int BindType;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.MobilePhone = source.readString();
        this.Code = source.readString();
        // The values come back in writing order. Swapping MobilePhone and Code here would silently
        // exchange their values, since both are strings and nothing in the parcel tells them
        // apart.
        this.BindType=source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.Code);
        dest.writeInt(this.BindType);
    }

    public BindAccountReqInfo() {
    }

    /**
     * Mirrors readFromParcel. A change to either read path must be made in both of them and in
     * writeToParcel.
     */
    public BindAccountReqInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
        this.Code = in.readString();
        this.BindType=in.readInt();
    }

    public static final Parcelable.Creator<BindAccountReqInfo> CREATOR = new Parcelable.Creator<BindAccountReqInfo>() {
        public BindAccountReqInfo createFromParcel(Parcel source) {
            return new BindAccountReqInfo(source);
        }

        public BindAccountReqInfo[] newArray(int size) {
            return new BindAccountReqInfo[size];
        }
    };
}
