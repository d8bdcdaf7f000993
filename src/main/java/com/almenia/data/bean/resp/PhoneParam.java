/*
 * Carries one device profile (identifiers, network codes, and SIM and visibility flags) and
 * flattens it into an Android Parcel. writeToParcel writes a long, then strings and two
 * byte-encoded booleans, in a fixed sequence that does not follow the field declaration order. The
 * Parcel constructor, used by CREATOR, and readFromParcel both replay that sequence. A field that
 * is added or moved must be changed in all three places at the same position.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  虚拟机配置参数
 */

public class PhoneParam implements Parcelable {
    public long ID;//配置ID
    public String MobileName;
    public String SchemeName;// 配置名称
    public String PhoneModel;// 手机型号
    public String SystemVersion;// 系统版本
    public String SerialNumber; // 序列号
    public String IMEI;
    public String IMSI;
    public String ICCID;
    public String WIFI;//WIFI名称
    public String WIFIMAC;
    public String AndroidID;
    public String PhoneNumber; // 手机号码
    public String OAID;
    public String CountryCode; // 国家代码
    public String OperatorCode;
    public String NetworkCode;
    public String Numeric;
    public boolean IsSIM;//是否携带 SIM
    public boolean isHide;//是否隐藏
    public String Vendor;
    public String CreateTime;

    public PhoneParam() {
    }

    /**
     * Overwrites this instance from a Parcel. The sequence ends with CreateTime, Numeric and
     * MobileName, even though MobileName is declared second, because it must mirror writeToParcel
     * exactly.
     */
    public void readFromParcel(Parcel source) {
        ID = source.readLong();
        SchemeName = source.readString();
        PhoneModel = source.readString();
        SystemVersion = source.readString();
        SerialNumber = source.readString();
        IMEI = source.readString();
        IMSI = source.readString();
        ICCID = source.readString();
        WIFI = source.readString();
        WIFIMAC = source.readString();
        AndroidID = source.readString();
        PhoneNumber = source.readString();
        OAID = source.readString();
        CountryCode = source.readString();
        OperatorCode = source.readString();
        NetworkCode = source.readString();
        // Booleans travel as one byte and any nonzero byte reads as true, so a true written as 1
        // comes back true and a 0 comes back false.
        IsSIM = source.readByte() != 0;
        Vendor = source.readString();
        isHide = source.readByte() != 0;
        CreateTime = source.readString();
        Numeric = source.readString();
        MobileName = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(SchemeName);
        dest.writeString(PhoneModel);
        dest.writeString(SystemVersion);
        dest.writeString(SerialNumber);
        dest.writeString(IMEI);
        dest.writeString(IMSI);
        dest.writeString(ICCID);
        dest.writeString(WIFI);
        dest.writeString(WIFIMAC);
        dest.writeString(AndroidID);
        dest.writeString(PhoneNumber);
        dest.writeString(OAID);
        dest.writeString(CountryCode);
        dest.writeString(OperatorCode);
        dest.writeString(NetworkCode);
        // IsSIM sits between NetworkCode and Vendor in the stream, and isHide between Vendor and
        // CreateTime. Moving either one in only one method would shift every later string read by
        // one slot.
        dest.writeByte(IsSIM ? (byte) 1 : (byte) 0);
        dest.writeString(Vendor);
        dest.writeByte(isHide ? (byte) 1 : (byte) 0);
        dest.writeString(CreateTime);
        dest.writeString(Numeric);
        dest.writeString(MobileName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild PhoneParam objects, for example when
     * RandomDeviceLibraryResponse reads its nested PhoneParam through readParcelable.
     */
    public static final Parcelable.Creator<PhoneParam> CREATOR = new Parcelable.Creator<PhoneParam>() {
        @Override
        public PhoneParam createFromParcel(Parcel source) {
            return new PhoneParam(source);
        }

        @Override
        public PhoneParam[] newArray(int size) {
            return new PhoneParam[size];
        }
    };

    /**
     * Uses the same read sequence as readFromParcel, and CREATOR calls it to build a fresh object.
     */
    public PhoneParam(Parcel in) {
        ID = in.readLong();
        SchemeName = in.readString();
        PhoneModel = in.readString();
        SystemVersion = in.readString();
        SerialNumber = in.readString();
        IMEI = in.readString();
        IMSI = in.readString();
        ICCID = in.readString();
        WIFI = in.readString();
        WIFIMAC = in.readString();
        AndroidID = in.readString();
        PhoneNumber = in.readString();
        OAID = in.readString();
        CountryCode = in.readString();
        OperatorCode = in.readString();
        NetworkCode = in.readString();
        IsSIM = in.readByte() != 0;
        Vendor = in.readString();
        isHide = in.readByte() != 0;
        CreateTime = in.readString();
        Numeric = in.readString();
        MobileName = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
