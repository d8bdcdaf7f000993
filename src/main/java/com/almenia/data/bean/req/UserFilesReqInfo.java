/*
 * Asks for a page of a user's files, filtered by a classification number and a search key, with
 * the user ID and access token sent alongside. The BasePageReqInfo part is parceled first. After
 * it come UserID, AccessToken, FileClassify, SearchKey, CurrentPage and PageSize, in that order,
 * and both read paths follow the same sequence.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BasePageReqInfo;

/**
 * 列表请求
 */
public class UserFilesReqInfo extends BasePageReqInfo {
    public long UserID;
    public String AccessToken;
    public int FileClassify;
    public String SearchKey;
    /**
     * CurrentPage and PageSize are declared here and parceled after the base fields. Nothing in
     * this class checks that they are positive.
     */
    public int CurrentPage;
    public int PageSize;

    public UserFilesReqInfo() {
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.UserID = source.readLong();
        this.AccessToken = source.readString();
        this.FileClassify = source.readInt();
        this.SearchKey = source.readString();
        this.CurrentPage = source.readInt();
        this.PageSize = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.UserID);
        dest.writeString(this.AccessToken);
        dest.writeInt(this.FileClassify);
        dest.writeString(this.SearchKey);
        dest.writeInt(this.CurrentPage);
        dest.writeInt(this.PageSize);
    }

    /**
     * CREATOR uses this constructor. It repeats the read sequence of readFromParcel, so a change
     * to one must be copied to the other.
     */
    public UserFilesReqInfo(Parcel in) {
        super(in);
        this.UserID = in.readLong();
        this.AccessToken = in.readString();
        this.FileClassify = in.readInt();
        this.SearchKey = in.readString();
        this.CurrentPage = in.readInt();
        this.PageSize = in.readInt();
    }

    public static final Creator<UserFilesReqInfo> CREATOR = new Creator<UserFilesReqInfo>() {
        @Override
        public UserFilesReqInfo createFromParcel(Parcel source) {
            return new UserFilesReqInfo(source);
        }

        @Override
        public UserFilesReqInfo[] newArray(int size) {
            return new UserFilesReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
