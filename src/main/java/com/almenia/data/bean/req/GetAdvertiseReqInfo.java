/*
 * Parcels an advertisement request by passing the shared user fields to the base class and then
 * appending one type number.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

/**
 * Advertisement request whose parcel body is the base fields, then the single AdType int.
 */
public class GetAdvertiseReqInfo extends BaseUserReqInfo implements Parcelable {

    /**
     * 广告类型
     */
    public int AdType;


    @Override
    public void readFromParcel(Parcel source) {
        // The base fields must be read first; reading AdType before them would take a base value
        // as the type and shift everything after it.
        super.readFromParcel(source);
        this.AdType = source.readInt();
    }

    public static final Parcelable.Creator<GetAdvertiseReqInfo> CREATOR = new Parcelable.Creator<GetAdvertiseReqInfo>() {
        @Override
        public GetAdvertiseReqInfo createFromParcel(Parcel source) {
            return new GetAdvertiseReqInfo(source);
        }

        @Override
        public GetAdvertiseReqInfo[] newArray(int size) {
            return new GetAdvertiseReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, so both readers take it last.
        dest.writeInt(this.AdType);
    }
    public GetAdvertiseReqInfo() {
    }

    /**
     * Builds a new object for CREATOR with the same read order as readFromParcel.
     */
    public GetAdvertiseReqInfo(Parcel in) {
        super(in);
        this.AdType = in.readInt();
    }
}
