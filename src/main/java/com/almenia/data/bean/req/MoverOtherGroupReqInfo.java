/*
 * Describes moving devices from one group to another: a source group ID, a target group ID and two
 * lists of Long IDs (device keys and device order IDs). These go into a Parcel after the base user
 * fields in the order ToGroupID, the two lists, then FromGroupID, and both readers follow that
 * order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

import java.util.ArrayList;
import java.util.List;

public class MoverOtherGroupReqInfo extends BaseUserReqInfo {

    public long ToGroupID;
    /**
     * 你使用的设备主键ID集合
     */
    public List<Long> MobileDeviceIDs;

    /**
     * 你租赁的设备订单ID集合
     */
    public List<Long> DeviceOrderIDs;

    /**
     * 要移动的旧分组ID
     * (从哪个分组把手机移动到另外一个分组);
     */
    public long FromGroupID;



    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The two group IDs sit at either end with the lists between them. Reading FromGroupID
        // before the lists would take list data as the ID.
        this.ToGroupID = source.readLong();
        // A fresh list is needed because readList adds to whatever list it is given.
        this.MobileDeviceIDs = new ArrayList<>();
        source.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<>();
        source.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
        this.FromGroupID = source.readLong();
    }

    public static final Parcelable.Creator<MoverOtherGroupReqInfo> CREATOR = new Parcelable.Creator<MoverOtherGroupReqInfo>() {
        @Override
        public MoverOtherGroupReqInfo createFromParcel(Parcel source) {
            return new MoverOtherGroupReqInfo(source);
        }

        @Override
        public MoverOtherGroupReqInfo[] newArray(int size) {
            return new MoverOtherGroupReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ToGroupID);
        dest.writeList(this.MobileDeviceIDs);
        dest.writeList(this.DeviceOrderIDs);
        dest.writeLong(this.FromGroupID);
    }
    public MoverOtherGroupReqInfo() {
    }
    /**
     * Uses the same sequence as readFromParcel and is called by CREATOR.
     */
    public MoverOtherGroupReqInfo(Parcel in) {
        super(in);
        this.ToGroupID = in.readLong();
        this.MobileDeviceIDs = new ArrayList<Long>();
        in.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<Long>();
        in.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
        this.FromGroupID = in.readLong();
    }
}
