package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_almenia_data_bean_realmBean_ChangeDeviceResolutionRealmBeanRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Keeps one resolution value per device, keyed by MobileDeviceID. A Realm can hold only one row
 * per device ID.
 */
@RealmClass
public class ChangeDeviceResolutionRealmBean  implements RealmModel, Parcelable, com_almenia_data_bean_realmBean_ChangeDeviceResolutionRealmBeanRealmProxyInterface {
    /**
     * 设备id
     */
    @PrimaryKey
    public long MobileDeviceID;
    public int resolution;

    /**
     * A Realm proxy subclass overrides these accessors, so the parcel methods call them rather
     * than touching the fields directly.
     */
    public long realmGet$MobileDeviceID() {
        return this.MobileDeviceID;
    }

    public void realmSet$MobileDeviceID(long mobileDeviceID) {
        this.MobileDeviceID = mobileDeviceID;
    }

    public int realmGet$resolution() {
        return this.resolution;
    }

    public void realmSet$resolution(int resolution) {
        this.resolution = resolution;
    }


    public ChangeDeviceResolutionRealmBean() {
        // Realm 代理子类实例化时注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Must read the long ID, then the int resolution, exactly as writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        this.realmSet$MobileDeviceID(source.readLong());
        this.realmSet$resolution(source.readInt());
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.realmGet$MobileDeviceID());
        dest.writeInt(this.realmGet$resolution());
    }

    /**
     * Does the same proxy check as the no-argument constructor, then sets ID and resolution in
     * written order. Adding a field means appending it here, in readFromParcel and in
     * writeToParcel.
     */
    public ChangeDeviceResolutionRealmBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$MobileDeviceID(in.readLong());
        this.realmSet$resolution(in.readInt());
    }
}
