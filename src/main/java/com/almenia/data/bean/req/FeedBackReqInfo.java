package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

import java.util.List;

/**
 * Feedback request carrying a title, a problem description and the addresses of uploaded
 * screenshots.
 */
public class FeedBackReqInfo extends BaseUserReqInfo {


    /**
     * 标题
     */
    public String Title;

    /**
     * 问题描述
     */
    public String Content;

    /**
     * 截图的访问地址
     */
    public List<String> Pics;



    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.Title = source.readString();
        this.Content = source.readString();
        this.Pics = source.createStringArrayList();
    }

    public static final Parcelable.Creator<FeedBackReqInfo> CREATOR = new Parcelable.Creator<FeedBackReqInfo>() {
        @Override
        public FeedBackReqInfo createFromParcel(Parcel source) {
            return new FeedBackReqInfo(source);
        }

        @Override
        public FeedBackReqInfo[] newArray(int size) {
            return new FeedBackReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the base fields, written as two strings then a string list. readFromParcel and the
        // Parcel constructor read in this same order, because a parcel holds values by position
        // only.
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        // A null Pics list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(this.Pics);
    }
    public FeedBackReqInfo() {
    }
    public FeedBackReqInfo(Parcel in) {
        super(in);
        this.Title = in.readString();
        this.Content = in.readString();
        this.Pics = in.createStringArrayList();
    }
}
