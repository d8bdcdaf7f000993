/*
 * Stores one resolution value per device as a Realm object keyed by MobileDeviceID. It can also be
 * copied through a Parcel as a long followed by an int.
 */
package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm persists the public fields, and the primary key allows one stored resolution per
 * MobileDeviceID.
 */
@RealmClass
public class ChangeDeviceResolutionRealmBean  implements RealmModel, Parcelable {
    /**
     * 设备id
     */
    @PrimaryKey
    public long MobileDeviceID;
    public int resolution;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ChangeDeviceResolutionRealmBean() {
    }

    public void readFromParcel(Parcel source) {
        this.MobileDeviceID = source.readLong();
        this.resolution = source.readInt();
    }

    public static final Creator<ChangeDeviceResolutionRealmBean> CREATOR = new Creator<ChangeDeviceResolutionRealmBean>() {
        public ChangeDeviceResolutionRealmBean createFromParcel(Parcel source) {
            return new ChangeDeviceResolutionRealmBean(source);
        }

        public ChangeDeviceResolutionRealmBean[] newArray(int size) {
            return new ChangeDeviceResolutionRealmBean[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * A long is written before an int, and reading them in a different order would put the wrong
     * bytes into each field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MobileDeviceID);
        dest.writeInt(this.resolution);
    }

    /**
     * Sets ID and resolution in written order. Adding a field means appending it here, in
     * readFromParcel and in writeToParcel.
     */
    public ChangeDeviceResolutionRealmBean(Parcel in) {
        this.MobileDeviceID = in.readLong();
        this.resolution = in.readInt();
    }
}
