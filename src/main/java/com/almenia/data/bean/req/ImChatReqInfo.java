/*
 * Describes one chat message sent to an IM account (text, image path, and device and order IDs)
 * and flattens it to a Parcel after the base user fields. Three strings and then two longs are
 * written, and readFromParcel and the Parcel constructor read that same sequence.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class ImChatReqInfo extends BaseUserReqInfo {


    /**
     * 接收方IM账号
     */
    public String ToIMAccount;

    /**
     * 图片路径
     */
    public String ImagePath;
    /**
     * 聊天内容
     */
    public String ChatContent;

    /**
     * 手机设备ID
     */
    public long MobileDeviceID;
    /**
     * 手机订单ID
     */
    public long DeviceOrderID;




    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Any of the three strings may be null, and a null comes back as null.
        this.ToIMAccount = source.readString();
        this.ImagePath = source.readString();
        this.ChatContent = source.readString();
        // MobileDeviceID precedes DeviceOrderID. Both are longs, so a swapped order in one method
        // would exchange the two IDs without any error.
        this.MobileDeviceID = source.readLong();
        this.DeviceOrderID = source.readLong();
    }

    public static final Parcelable.Creator<ImChatReqInfo> CREATOR = new Parcelable.Creator<ImChatReqInfo>() {
        @Override
        public ImChatReqInfo createFromParcel(Parcel source) {
            return new ImChatReqInfo(source);
        }

        @Override
        public ImChatReqInfo[] newArray(int size) {
            return new ImChatReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ToIMAccount);
        dest.writeString(this.ImagePath);
        dest.writeString(this.ChatContent);
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
    }
    public ImChatReqInfo() {
    }
    /**
     * Builds a new instance for CREATOR with the same reads as readFromParcel.
     */
    public ImChatReqInfo(Parcel in) {
        super(in);
        this.ToIMAccount = in.readString();
        this.ImagePath = in.readString();
        this.ChatContent = in.readString();
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
    }
}
