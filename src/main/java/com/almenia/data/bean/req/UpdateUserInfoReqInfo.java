/*
 * Request that sends a user's changed profile details as a single string, UpdateInfos, on top of
 * the fields BaseUserReqInfo carries. Parceling writes the base part first and the string after
 * it. readFromParcel and the Parcel constructor undo this in the same order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class UpdateUserInfoReqInfo extends BaseUserReqInfo  {
    /**
     * Free-form string that nothing in this class checks or parses.
     */
    public String UpdateInfos;

    public UpdateUserInfoReqInfo() {
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.UpdateInfos = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.UpdateInfos);
    }

    public UpdateUserInfoReqInfo(Parcel in) {
        super(in);
        this.UpdateInfos = in.readString();
    }

    public static final Creator<UpdateUserInfoReqInfo> CREATOR = new Creator<UpdateUserInfoReqInfo>() {
        @Override
        public UpdateUserInfoReqInfo createFromParcel(Parcel source) {
            return new UpdateUserInfoReqInfo(source);
        }

        @Override
        public UpdateUserInfoReqInfo[] newArray(int size) {
            return new UpdateUserInfoReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
