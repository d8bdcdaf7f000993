/*
 * Carries two lists of Long IDs, device keys and device order IDs, after the base user fields, and
 * moves them through a Parcel. writeList stores each list as a count plus tagged values. Both
 * readers create a fresh ArrayList for each list and fill it with readList in the same order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

import java.util.ArrayList;
import java.util.List;

public class GetUserDeviceReqInfo extends BaseUserReqInfo {

    /**
     * 你使用的设备主键ID集合
     */
    public List<Long> MobileDeviceIDs;

    /**
     * 你租赁的设备订单ID集合
     */
    public List<Long> DeviceOrderIDs;


    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // readList appends into the list it is given, so a new empty list is made first. Reusing
        // the old list would keep stale IDs next to the parcelled ones.
        this.MobileDeviceIDs = new ArrayList<>();
        source.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<>();
        source.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetUserDeviceReqInfo> CREATOR = new Parcelable.Creator<GetUserDeviceReqInfo>() {
        @Override
        public GetUserDeviceReqInfo createFromParcel(Parcel source) {
            return new GetUserDeviceReqInfo(source);
        }

        @Override
        public GetUserDeviceReqInfo[] newArray(int size) {
            return new GetUserDeviceReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // MobileDeviceIDs must be written before DeviceOrderIDs, because both readers expect that
        // order.
        dest.writeList(this.MobileDeviceIDs);
        dest.writeList(this.DeviceOrderIDs);
    }
    public GetUserDeviceReqInfo() {
    }
    public GetUserDeviceReqInfo(Parcel in) {
        super(in);
        this.MobileDeviceIDs = new ArrayList<Long>();
        in.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<Long>();
        in.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
    }
}
