/*
 * Pairs a brand string with its list of device names and an open flag, and carries them through
 * Parcels in the order brand, isOpen byte, device list. The Parcel constructor and readFromParcel
 * both follow that order.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceStoreBean implements Parcelable {
    /**
     * 品牌
     */
    public String brand;
    /**
     * 品牌下的设备
     */
    public List<String> deviceList;

    public boolean isOpen;

    public DeviceStoreBean() {
    }

    public DeviceStoreBean(Parcel in) {
        brand = in.readString();
        isOpen = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList of the written strings, or returns null
        // when a null list was written, so deviceList can be null after reading.
        deviceList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeStringList(deviceList);
    }

    public void readFromParcel(Parcel source) {
        brand = source.readString();
        isOpen = source.readByte() != 0;
        deviceList = source.createStringArrayList();
    }

    public static final Creator<DeviceStoreBean> CREATOR = new Creator<DeviceStoreBean>() {
        @Override
        public DeviceStoreBean createFromParcel(Parcel source) {
            return new DeviceStoreBean(source);
        }

        @Override
        public DeviceStoreBean[] newArray(int size) {
            return new DeviceStoreBean[size];
        }
    };
}
