/*
 * Stores one quality value per device as a Realm object keyed by MobileDeviceID. It can also be
 * copied through a Parcel as a long followed by an int.
 */
package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Because of the primary key, stored objects of this class hold at most one quality per
 * MobileDeviceID.
 */
@RealmClass
public class ChangeDeviceQualityRealmBean  implements RealmModel, Parcelable {
    /**
     * 设备id
     */
    @PrimaryKey
    public long MobileDeviceID;
    public int quality;


    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ChangeDeviceQualityRealmBean() {
    }
    public void readFromParcel(Parcel source) {
        this.MobileDeviceID = source.readLong();
        this.quality = source.readInt();
    }
    public static final Creator<ChangeDeviceQualityRealmBean> CREATOR = new Creator<ChangeDeviceQualityRealmBean>() {
        public ChangeDeviceQualityRealmBean createFromParcel(Parcel source) {
            return new ChangeDeviceQualityRealmBean(source);
        }

        public ChangeDeviceQualityRealmBean[] newArray(int size) {
            return new ChangeDeviceQualityRealmBean[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the ID and then quality, and readFromParcel and the Parcel
     * constructor both rely on it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MobileDeviceID);
        dest.writeInt(this.quality);
    }
    /**
     * ID and quality are read in written order.
     */
    public ChangeDeviceQualityRealmBean(Parcel in) {
        this.MobileDeviceID = in.readLong();
        this.quality = in.readInt();
    }
}
