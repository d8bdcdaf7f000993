package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_almenia_data_bean_realmBean_ChangeDeviceQualityRealmBeanRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Keeps one quality value per device. With MobileDeviceID as the primary key, a second row for the
 * same device ID cannot exist in one Realm.
 */
@RealmClass
public class ChangeDeviceQualityRealmBean  implements RealmModel, Parcelable, com_almenia_data_bean_realmBean_ChangeDeviceQualityRealmBeanRealmProxyInterface {
    /**
     * 设备id
     */
    @PrimaryKey
    public long MobileDeviceID;
    public int quality;


    /**
     * Parcel code uses these realmGet$ and realmSet$ methods rather than the fields, so managed
     * proxies and plain instances both work.
     */
    public long realmGet$MobileDeviceID() {
        return this.MobileDeviceID;
    }

    public void realmSet$MobileDeviceID(long mobileDeviceID) {
        this.MobileDeviceID = mobileDeviceID;
    }

    public int realmGet$quality() {
        return this.quality;
    }

    public void realmSet$quality(int quality) {
        this.quality = quality;
    }


    public ChangeDeviceQualityRealmBean() {
        // Realm 代理子类实例化时注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    /**
     * Reads the long ID before the int quality. Swapping them would misread both.
     */
    public void readFromParcel(Parcel source) {
        this.realmSet$MobileDeviceID(source.readLong());
        this.realmSet$quality(source.readInt());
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.realmGet$MobileDeviceID());
        dest.writeInt(this.realmGet$quality());
    }
    /**
     * The proxy check comes first, as in the no-argument constructor. Then ID and quality are read
     * in written order.
     */
    public ChangeDeviceQualityRealmBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$MobileDeviceID(in.readLong());
        this.realmSet$quality(in.readInt());
    }
}
