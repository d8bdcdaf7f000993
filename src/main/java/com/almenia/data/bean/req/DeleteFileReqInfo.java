package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

/**
 * Only UserFileID is parceled. Base-class fields are neither written nor read by these methods.
 */
public class DeleteFileReqInfo extends BaseUserReqInfo {

    public long UserFileID;

    public void readFromParcel(Parcel source) {
        this.UserFileID = source.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserFileID);
    }

    public DeleteFileReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads the single long that writeToParcel writes.
     */
    public DeleteFileReqInfo(Parcel in) {
        this.UserFileID = in.readLong();
    }

    public static final Creator<DeleteFileReqInfo> CREATOR = new Creator<DeleteFileReqInfo>() {
        public DeleteFileReqInfo createFromParcel(Parcel source) {
            return new DeleteFileReqInfo(source);
        }

        public DeleteFileReqInfo[] newArray(int size) {
            return new DeleteFileReqInfo[size];
        }
    };
}
