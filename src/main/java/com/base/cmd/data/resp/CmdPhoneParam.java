/*
 * Holds phone identity values (model, system version, serial, IMEI, IMSI, ICCID, vendor, WIFI,
 * phone number) plus an isHide flag for passing through a Parcel. Fields are written in
 * declaration order, with isHide as a single byte between ICCID and Vendor. readFromParcel and the
 * Parcel constructor read them back in that same order, and a null string comes back as null.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdPhoneParam implements Parcelable {
    public String PhoneModel;
    public String SystemVersion;
    public String SerialNumber;
    public String IMEI;
    public String IMSI;
    public String ICCID;
    public boolean isHide;
    public String Vendor;
    public String WIFI;
    public String PhoneNumber;


    /**
     * Overwrites every field of an existing object. It must consume the parcel exactly as
     * writeToParcel produced it.
     */
    public void readFromParcel(Parcel source) {
        PhoneModel = source.readString();
        SystemVersion = source.readString();
        SerialNumber = source.readString();
        IMEI = source.readString();
        IMSI = source.readString();
        ICCID = source.readString();
        isHide = source.readByte() != 0;
        Vendor = source.readString();
        WIFI = source.readString();
        PhoneNumber = source.readString();
    }

    public CmdPhoneParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PhoneModel);
        dest.writeString(this.SystemVersion);
        dest.writeString(this.SerialNumber);
        dest.writeString(this.IMEI);
        dest.writeString(this.IMSI);
        dest.writeString(this.ICCID);
        // The flag goes as one byte, 1 or 0, and both readers treat any nonzero byte as true.
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
        dest.writeString(this.Vendor);
        dest.writeString(this.WIFI);
        dest.writeString(this.PhoneNumber);
    }

    public CmdPhoneParam(Parcel in) {
        this.PhoneModel = in.readString();
        this.SystemVersion = in.readString();
        this.SerialNumber = in.readString();
        this.IMEI = in.readString();
        this.IMSI = in.readString();
        this.ICCID = in.readString();
        this.isHide = in.readByte() != 0;
        this.Vendor = in.readString();
        this.WIFI = in.readString();
        this.PhoneNumber = in.readString();
    }

    /**
     * Used by Android to recreate the object from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CmdPhoneParam> CREATOR = new Parcelable.Creator<CmdPhoneParam>() {
        @Override
        public CmdPhoneParam createFromParcel(Parcel source) {
            return new CmdPhoneParam(source);
        }

        @Override
        public CmdPhoneParam[] newArray(int size) {
            return new CmdPhoneParam[size];
        }
    };
}
