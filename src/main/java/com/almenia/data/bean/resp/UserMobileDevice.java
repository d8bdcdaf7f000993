/*
 * Carries one user's cloud phone record (model, nested device details, order id and expiry) plus
 * several UI-side flags and status codes, and flattens it to an Android Parcel. writeToParcel sets
 * the byte layout. The Parcel constructor and readFromParcel read the same fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMobileDevice implements Parcelable {
    public long ModelID;//机型id
    public String ModelName;//机型名称
    public MobileDevice MobileDeviceInfo;
    public long DeviceOrderID;
    public long ExpireTime;//过期时间

    //操作日志开关
    public boolean isOpenFunction = false;


    /** 美图设置需要根据云手机的的状态  批量保存 --START- */
    /**
     * 错误信息
     */
    public int errorStatus;
    /**
     * 导入补丁状态
     */
    public int importPatchStatus;
    //是否需要同步修改
    public boolean isAdd;
    //编辑模式
    public boolean isSelect;
    //是否超时
    public boolean isTimeOut;
    /** 美图设置 -END--- */

    public UserMobileDevice() {
    }

    public void readFromParcel(Parcel source) {
        this.ModelID = source.readLong();
        this.ModelName = source.readString();
        // The nested MobileDevice is read with its own class loader so the unparcelled object
        // resolves to that class; a null written by writeParcelable comes back as null.
        this.MobileDeviceInfo = source.readParcelable(MobileDevice.class.getClassLoader());
        this.DeviceOrderID = source.readLong();
        this.ExpireTime = source.readLong();
        // Booleans travel as one byte each, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        this.isAdd = source.readByte() != 0;
        this.isOpenFunction = source.readByte() != 0;
        this.isSelect = source.readByte() != 0;
        this.isTimeOut = source.readByte() != 0;
        this.errorStatus = source.readInt();
        this.importPatchStatus = source.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: adding, removing or reordering a write needs
        // the same change in both readers, or every later field is read from the wrong bytes.
        dest.writeLong(this.ModelID);
        dest.writeString(this.ModelName);
        dest.writeParcelable(this.MobileDeviceInfo, flags);
        dest.writeLong(this.DeviceOrderID);
        dest.writeLong(this.ExpireTime);
        dest.writeByte(isAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(isOpenFunction ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(isTimeOut ? (byte) 1 : (byte) 0);
        dest.writeInt(this.errorStatus);
        dest.writeInt(this.importPatchStatus);
    }

    /**
     * Reads the same sequence as readFromParcel step for step; both must stay in sync with
     * writeToParcel.
     */
    public UserMobileDevice(Parcel in) {
        this.ModelID = in.readLong();
        this.ModelName = in.readString();
        this.MobileDeviceInfo = in.readParcelable(MobileDevice.class.getClassLoader());
        this.DeviceOrderID = in.readLong();
        this.ExpireTime = in.readLong();
        this.isAdd = in.readByte() != 0;
        this.isOpenFunction = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.isTimeOut = in.readByte() != 0;
        this.errorStatus = in.readInt();
        this.importPatchStatus = in.readInt();
    }

    /**
     * Used by Parcel, and by createTypedArrayList in YunPhoneListResponse, to rebuild single
     * instances and arrays.
     */
    public static final Creator<UserMobileDevice> CREATOR = new Creator<UserMobileDevice>() {
        @Override
        public UserMobileDevice createFromParcel(Parcel source) {
            return new UserMobileDevice(source);
        }

        @Override
        public UserMobileDevice[] newArray(int size) {
            return new UserMobileDevice[size];
        }
    };
}
