/*
 * Extends the paging request with one device order ID and carries it through a Parcel, placed
 * after the base paging state.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BasePageReqInfo;

public class GetNewPhoneSchemeReqInfo extends BasePageReqInfo {

    /**
     * 设备订单ID
     */
    public long DeviceOrderID;


    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The value is read with readLong to match writeLong. Reading it as an int would leave
        // four bytes unread and shift anything read after it.
        this.DeviceOrderID = source.readLong();
    }

    public static final Parcelable.Creator<GetNewPhoneSchemeReqInfo> CREATOR = new Parcelable.Creator<GetNewPhoneSchemeReqInfo>() {
        @Override
        public GetNewPhoneSchemeReqInfo createFromParcel(Parcel source) {
            return new GetNewPhoneSchemeReqInfo(source);
        }

        @Override
        public GetNewPhoneSchemeReqInfo[] newArray(int size) {
            return new GetNewPhoneSchemeReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base paging state is written first, then DeviceOrderID as one long. readFromParcel
        // and the Parcel constructor each read them back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.DeviceOrderID);
    }
    public GetNewPhoneSchemeReqInfo() {
    }
    /**
     * Used by CREATOR. super(in) must consume the paging fields before the long is read, or the ID
     * would be taken from base data.
     */
    public GetNewPhoneSchemeReqInfo(Parcel in) {
        super(in);
        this.DeviceOrderID = in.readLong();
    }
}
