/*
 * Describes one regional build of an app: area id and name, icon, download address, size, version
 * strings, package name, file MD5 and an inner version number, plus a local isSelect flag. It is
 * parceled on its own and as an element of AppInfo.Areas, whose reads go through this CREATOR, so
 * its field order governs both.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * app的区域信息
 */
public class AreaServerInfo implements Parcelable {

    public long AreaID;
    public String AreaName;
    public String ICON;
    public String AppDownUrl; //app下载地址
    public double AppSize;
    public String AppVersion;
    public String PackageName;//PackageName
    public String FileMd5;
    public long InnerVersion;


    /**
     * Selection state travels in the Parcel too, written as one byte: 1 for true, 0 for false.
     */
    public boolean isSelect; //是否选中

    public AreaServerInfo() {
    }

    /**
     * Mirrors writeToParcel field by field; the last byte becomes a boolean, with any nonzero
     * value meaning selected.
     */
    public void readFromParcel(Parcel source) {
        this.AreaID = source.readLong();
        this.AreaName = source.readString();
        this.ICON = source.readString();
        this.AppDownUrl = source.readString();
        this.AppSize = source.readDouble();
        this.AppVersion = source.readString();
        this.PackageName = source.readString();
        this.FileMd5 = source.readString();
        this.InnerVersion = source.readLong();
        this.isSelect = source.readByte() != 0;
    }

    public AreaServerInfo(Parcel in) {
        this.AreaID = in.readLong();
        this.AreaName = in.readString();
        this.ICON = in.readString();
        this.AppDownUrl = in.readString();
        this.AppSize = in.readDouble();
        this.AppVersion = in.readString();
        this.PackageName = in.readString();
        this.FileMd5 = in.readString();
        this.InnerVersion = in.readLong();
        this.isSelect = in.readByte() != 0;
    }


    /**
     * Passed to createTypedArrayList in AppInfo, so changes here alter how that list is read.
     */
    public static final Parcelable.Creator<AreaServerInfo> CREATOR = new Parcelable.Creator<AreaServerInfo>() {
        @Override
        public AreaServerInfo createFromParcel(Parcel source) {
            return new AreaServerInfo(source);
        }

        @Override
        public AreaServerInfo[] newArray(int size) {
            return new AreaServerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.AreaID);
        dest.writeString(this.AreaName);
        dest.writeString(this.ICON);
        dest.writeString(this.AppDownUrl);
        dest.writeDouble(this.AppSize);
        dest.writeString(this.AppVersion);
        dest.writeString(this.PackageName);
        dest.writeString(this.FileMd5);
        dest.writeLong(this.InnerVersion);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }
}
