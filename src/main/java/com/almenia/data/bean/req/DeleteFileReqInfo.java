/*
 * Carries a single file ID alongside the base user request fields, parceled as one long after the
 * base section.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

/**
 * The base-class fields are parceled first, then UserFileID.
 */
public class DeleteFileReqInfo extends BaseUserReqInfo {

    /**
     * Written and read as a long. An instance made with the no-argument constructor holds 0 until
     * this is set.
     */
    public long UserFileID;

    /**
     * Reads into an existing instance, while the Parcel constructor does the same for new
     * instances through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.UserFileID = source.readLong();
    }

    /**
     * Calling super first keeps the base section ahead of UserFileID, and both read paths rely on
     * that order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.UserFileID);
    }

    public DeleteFileReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads what writeToParcel writes.
     */
    public DeleteFileReqInfo(Parcel in) {
        super(in);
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
