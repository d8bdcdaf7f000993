/*
 * A message-list request that consists only of the paging base. Each parcel method passes straight
 * to super and adds nothing.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BasePageReqInfo;

public class MsgListReqInfo extends BasePageReqInfo {



    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    /**
     * createFromParcel goes through this class's Parcel constructor, so the rebuilt object is a
     * MsgListReqInfo; newArray only allocates the array.
     */
    public static final Parcelable.Creator<MsgListReqInfo> CREATOR = new Parcelable.Creator<MsgListReqInfo>() {
        @Override
        public MsgListReqInfo createFromParcel(Parcel source) {
            return new MsgListReqInfo(source);
        }

        @Override
        public MsgListReqInfo[] newArray(int size) {
            return new MsgListReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    public MsgListReqInfo() {
    }
    public MsgListReqInfo(Parcel in) {
        super(in);
    }
}
