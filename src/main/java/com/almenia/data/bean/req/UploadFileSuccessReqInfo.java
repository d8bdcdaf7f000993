/*
 * Reports a finished file upload, on top of the fields of BaseUserReqInfo. It carries the name,
 * path, MD5 string, size, type, description, an extra JSON string, upload channel, classification,
 * package name and version. writeToParcel writes the base part, then these eleven fields in
 * declaration order. readFromParcel and the Parcel constructor read them back in exactly that
 * order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class UploadFileSuccessReqInfo extends BaseUserReqInfo  {
    public String FileName;
    public String FilePath;
    public String FileMd5;
    /**
     * This is a long, so it is written with writeLong and read with readLong. Changing a field's
     * type on only one side shifts every later value.
     */
    public long FileSize;
    public String FileType;
    public String FileDesc;
    public String FileExtendJson;
    public int UploadChannel;
    public int FileClassify;
    public String PackageName;
    public String FileVersion;

    public UploadFileSuccessReqInfo() {
    }


    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.FileName = source.readString();
        this.FilePath = source.readString();
        this.FileMd5 = source.readString();
        this.FileSize = source.readLong();
        this.FileType = source.readString();
        this.FileDesc = source.readString();
        this.FileExtendJson = source.readString();
        this.UploadChannel = source.readInt();
        this.FileClassify = source.readInt();
        this.PackageName = source.readString();
        this.FileVersion = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must go in at the same position here, in readFromParcel and in the Parcel
        // constructor. The three sequences must stay identical.
        super.writeToParcel(dest, flags);
        dest.writeString(this.FileName);
        dest.writeString(this.FilePath);
        dest.writeString(this.FileMd5);
        dest.writeLong(this.FileSize);
        dest.writeString(this.FileType);
        dest.writeString(this.FileDesc);
        dest.writeString(this.FileExtendJson);
        dest.writeInt(this.UploadChannel);
        dest.writeInt(this.FileClassify);
        dest.writeString(this.PackageName);
        dest.writeString(this.FileVersion);
    }

    public UploadFileSuccessReqInfo(Parcel in) {
        super(in);
        this.FileName = in.readString();
        this.FilePath = in.readString();
        this.FileMd5 = in.readString();
        this.FileSize = in.readLong();
        this.FileType = in.readString();
        this.FileDesc = in.readString();
        this.FileExtendJson = in.readString();
        this.UploadChannel = in.readInt();
        this.FileClassify = in.readInt();
        this.PackageName = in.readString();
        this.FileVersion = in.readString();
    }

    /**
     * Rebuilds objects through the Parcel constructor, so that constructor and readFromParcel must
     * be kept in step.
     */
    public static final Creator<UploadFileSuccessReqInfo> CREATOR = new Creator<UploadFileSuccessReqInfo>() {
        @Override
        public UploadFileSuccessReqInfo createFromParcel(Parcel source) {
            return new UploadFileSuccessReqInfo(source);
        }

        @Override
        public UploadFileSuccessReqInfo[] newArray(int size) {
            return new UploadFileSuccessReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
