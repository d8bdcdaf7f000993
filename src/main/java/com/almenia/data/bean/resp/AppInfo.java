/*
 * Describes one app by id, name, icon and type, plus its list of regional server entries, and
 * packs it into a Parcel for passing between components. The Areas list is written with
 * writeTypedList and read back through AreaServerInfo.CREATOR, so that class sets how each entry
 * is stored, and the field order must match across writeToParcel, the Parcel constructor and
 * readFromParcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * app基本信息
 */
public class AppInfo implements Parcelable {

    public long ID;  //app包id
    public String Name; //app名称
    public String ICON; //app Icon
    public int AppType;  //appType

    public List<AreaServerInfo> Areas;

    public AppInfo() {
    }

    /**
     * Reads ID as a long first, matching writeLong in writeToParcel; a null Areas written out
     * comes back as null rather than an empty list.
     */
    public void readFromParcel(Parcel source) {
        this.ID = source.readLong();
        this.Name = source.readString();
        this.ICON = source.readString();
        this.AppType = source.readInt();
        this.Areas = source.createTypedArrayList(AreaServerInfo.CREATOR);
    }

    public AppInfo(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ICON = in.readString();
        this.AppType = in.readInt();
        this.Areas = in.createTypedArrayList(AreaServerInfo.CREATOR);
    }


    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.ICON);
        dest.writeInt(this.AppType);
        dest.writeTypedList(this.Areas);
    }
}
