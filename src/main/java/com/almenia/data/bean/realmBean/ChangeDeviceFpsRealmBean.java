package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_almenia_data_bean_realmBean_ChangeDeviceFpsRealmBeanRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Keeps one fps value per device. MobileDeviceID is the primary key, so a Realm holds at most one
 * row per device ID.
 */
@RealmClass
public class ChangeDeviceFpsRealmBean implements RealmModel, Parcelable, com_almenia_data_bean_realmBean_ChangeDeviceFpsRealmBeanRealmProxyInterface {
    /**
     * 设备id
     */
    @PrimaryKey
    public long MobileDeviceID;
    public int fps;

    /**
     * On a Realm proxy these accessors are overridden to read and write the database. That is why
     * the parcel code calls them instead of the fields.
     */
    public long realmGet$MobileDeviceID() {
        return this.MobileDeviceID;
    }

    public void realmSet$MobileDeviceID(long mobileDeviceID) {
        this.MobileDeviceID = mobileDeviceID;
    }

    public int realmGet$fps() {
        return this.fps;
    }

    public void realmSet$fps(int fps) {
        this.fps = fps;
    }


    public ChangeDeviceFpsRealmBean() {
        // Realm 代理子类实例化时注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Device ID first, then fps, matching writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.realmSet$MobileDeviceID(source.readLong());
        this.realmSet$fps(source.readInt());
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
        dest.writeLong(this.realmGet$MobileDeviceID());
        dest.writeInt(this.realmGet$fps());
    }

    /**
     * Runs the same proxy check as the no-argument constructor before any setter is called. The
     * fields then come in written order.
     */
    public ChangeDeviceFpsRealmBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$MobileDeviceID(in.readLong());
        this.realmSet$fps(in.readInt());
    }
}
