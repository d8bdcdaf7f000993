/*
 * Stores one fps value per device as a Realm object keyed by MobileDeviceID. It also travels
 * through a Parcel as a long followed by an int, in the same order for writing and for both
 * readers.
 */
package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm persists the public fields, and the primary key keeps MobileDeviceID unique among stored
 * objects of this class.
 */
@RealmClass
public class ChangeDeviceFpsRealmBean implements RealmModel, Parcelable {
    /**
     * 设备id
     */
    @PrimaryKey
    public long MobileDeviceID;
    public int fps;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public ChangeDeviceFpsRealmBean() {
    }

    public void readFromParcel(Parcel source) {
        this.MobileDeviceID = source.readLong();
        this.fps = source.readInt();
    }

    public static final Creator<ChangeDeviceFpsRealmBean> CREATOR = new Creator<ChangeDeviceFpsRealmBean>() {
        public ChangeDeviceFpsRealmBean createFromParcel(Parcel source) {
            return new ChangeDeviceFpsRealmBean(source);
        }

        public ChangeDeviceFpsRealmBean[] newArray(int size) {
            return new ChangeDeviceFpsRealmBean[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MobileDeviceID);
        dest.writeInt(this.fps);
    }

    /**
     * The fields come in written order.
     */
    public ChangeDeviceFpsRealmBean(Parcel in) {
        this.MobileDeviceID = in.readLong();
        this.fps = in.readInt();
    }
}
