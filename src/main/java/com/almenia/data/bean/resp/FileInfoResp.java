/*
 * Carries one file record through a Parcel as a fixed sequence of longs, strings, a double, a byte
 * and ints. writeToParcel defines that sequence, and readFromParcel and the Parcel constructor
 * both repeat it step for step. Values are read by position, not by name, so a change to one of
 * the three must be made in all of them or every later field is misread.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件信息
 */
public class FileInfoResp implements Parcelable {

    public long UserFileID;
    public String FileName;
    public String FilePth;
    public String FileDomain;
    public String FileMd5;
    /**
     * FileSize travels as an 8-byte double, so changing it to an integer type would also need
     * matching changes to writeDouble and to both readDouble calls.
     */
    public double FileSize;
    public String FileType;
    public String FileDesc;
    public int FileClassify;
    public boolean IsInstall;
    public String FileExtendJson;
    public long MobileDeviceID;
    public int UploadChannel;

    public static final Creator<FileInfoResp> CREATOR = new Creator<FileInfoResp>() {
        @Override
        public FileInfoResp createFromParcel(Parcel source) {
            return new FileInfoResp(source);
        }

        @Override
        public FileInfoResp[] newArray(int size) {
            return new FileInfoResp[size];
        }
    };

    public FileInfoResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserFileID);
        dest.writeString(this.FileName);
        dest.writeString(this.FilePth);
        dest.writeString(this.FileDomain);
        dest.writeString(this.FileMd5);
        dest.writeDouble(this.FileSize);
        dest.writeString(this.FileType);
        dest.writeString(this.FileDesc);
        // IsInstall goes out as one byte, 1 for true and 0 for false, and the readers treat any
        // nonzero byte as true. It is written before FileClassify even though it is declared after
        // it, and the readers follow this write order.
        dest.writeByte(this.IsInstall ? (byte) 1 : (byte) 0);
        dest.writeString(this.FileExtendJson);
        dest.writeInt(this.FileClassify);
        dest.writeLong(this.MobileDeviceID);
        dest.writeInt(this.UploadChannel);
    }

    /**
     * Refills an existing instance from a Parcel positioned at the start of this record, using the
     * same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.UserFileID = source.readLong();
        this.FileName = source.readString();
        this.FilePth = source.readString();
        this.FileDomain = source.readString();
        this.FileMd5 = source.readString();
        this.FileSize = source.readDouble();
        this.FileType = source.readString();
        this.FileDesc = source.readString();
        this.IsInstall = source.readByte() != 0;
        this.FileExtendJson = source.readString();
        this.FileClassify = source.readInt();
        this.MobileDeviceID = source.readLong();
        this.UploadChannel = source.readInt();
    }

    public FileInfoResp(Parcel in) {
        this.UserFileID = in.readLong();
        this.FileName = in.readString();
        this.FilePth = in.readString();
        this.FileDomain = in.readString();
        this.FileMd5 = in.readString();
        this.FileSize = in.readDouble();
        this.FileType = in.readString();
        this.FileDesc = in.readString();
        this.IsInstall = in.readByte() != 0;
        this.FileExtendJson = in.readString();
        this.FileClassify = in.readInt();
        this.MobileDeviceID = in.readLong();
        this.UploadChannel = in.readInt();
    }



}
