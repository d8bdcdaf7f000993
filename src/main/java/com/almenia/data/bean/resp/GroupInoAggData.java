/*
 * Parcels a group's ID, name and device count, followed by two lists of Long IDs. The scalar
 * fields use typed calls, while both lists go through the generic writeList, which tags each
 * element with its value type. The lists come back through readList into fresh ArrayLists using
 * Long's class loader. writeToParcel, readFromParcel and the Parcel constructor must all keep
 * MobileDeviceIDs before DeviceOrderIDs.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析分组
 */
public class GroupInoAggData implements Parcelable {

    public long ID;
    public String Name;
    /**
     * DeviceCount is a separate field and is not derived here from the size of MobileDeviceIDs, so
     * the two values can differ.
     */
    public int DeviceCount;
    public List<Long> MobileDeviceIDs;
    public List<Long> DeviceOrderIDs;

    public static final Creator<GroupInoAggData> CREATOR = new Creator<GroupInoAggData>() {
        @Override
        public GroupInoAggData createFromParcel(Parcel source) {
            return new GroupInoAggData(source);
        }

        @Override
        public GroupInoAggData[] newArray(int size) {
            return new GroupInoAggData[size];
        }
    };

    public GroupInoAggData() {
    }

    public void readFromParcel(Parcel source) {
        this.ID = source.readLong();
        this.Name = source.readString();
        this.DeviceCount = source.readInt();
        // Each list is created before readList is called, because readList adds into the list it
        // is given.
        this.MobileDeviceIDs = new ArrayList<Long>();
        source.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<Long>();
        source.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeInt(this.DeviceCount);
        dest.writeList(this.MobileDeviceIDs);
        dest.writeList(this.DeviceOrderIDs);
    }

    public GroupInoAggData(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.DeviceCount = in.readInt();
        this.MobileDeviceIDs = new ArrayList<Long>();
        in.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<Long>();
        in.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
    }


}
