/*
 * Holds one message (id, type, subtype and display codes, title, content and date text) and moves
 * it through a Parcel as a long, three ints and three strings. MsgListRespInfo builds its list of
 * these through CREATOR. The order in writeToParcel must therefore match the Parcel constructor
 * and readFromParcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgInfo implements Parcelable {

    public long ID;

    /**
     * 消息主类型
     */
    public int MsgType;

    /**
     * 消息细分类型
     */
    public int MsgSource;

    /**
     * Written third among the ints, after MsgType and MsgSource; swapping any two of these three
     * raises no error, since all are the same size.
     */
    public int MsgDisplay;

    /**
     * 标题
     */
    public String Title;

    /**
     * 内容
     */
    public String Content;

    /**
     * 消息日期
     */
    public String MsgDate;

    public void readFromParcel(Parcel source) {
        ID = source.readLong();
        MsgType = source.readInt();
        MsgSource = source.readInt();
        MsgDisplay = source.readInt();
        Title = source.readString();
        Content = source.readString();
        // Each of the three strings may be null; null passes through writeString and readString
        // intact.
        MsgDate = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeInt(this.MsgType);
        dest.writeInt(this.MsgSource);
        dest.writeInt(this.MsgDisplay);
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeString(this.MsgDate);
    }

    public MsgInfo() {
    }

    public MsgInfo(Parcel in) {
        this.ID = in.readLong();
        this.MsgType = in.readInt();
        this.MsgSource = in.readInt();
        this.MsgDisplay = in.readInt();
        this.Title = in.readString();
        this.Content = in.readString();
        this.MsgDate = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, which MsgListRespInfo reaches through
     * createTypedArrayList.
     */
    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel source) {
            return new MsgInfo(source);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };
}
