/*
 * Bundles a GroupInfo, its UserMobileDevice list and two flags (open and selected) for Parcel
 * transfer. writeToParcel writes the group with writeParcelable, then the list with
 * writeTypedList, then the two flags as bytes. The constructor and readFromParcel read them back
 * in that order. The nested group and the list elements are written and rebuilt by their own
 * classes' Parcel code.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

/**
 * 设备组列表项（新版本的在{@link NewGroupManagerListBean}）
 */
public class GroupManagerListBean implements Parcelable {
    /**
     * 设备组
     */
    public GroupInfo groupInfo;
    /**
     * 设备列表
     */
    public List<UserMobileDevice> userMobileDeviceList;
    /**
     * 是否打开
     */
    public boolean isOpen;
    /**
     * 是否选中
     */
    public boolean isSelect;

    public GroupManagerListBean() {
    }

    public GroupManagerListBean(Parcel in) {
        // readParcelable needs a class loader that can find the class name stored by
        // writeParcelable, so GroupInfo's own loader is passed. A null group written there reads
        // back as null.
        groupInfo = in.readParcelable(GroupInfo.class.getClassLoader());
        // Each element is rebuilt through UserMobileDevice.CREATOR. A null list that was written
        // reads back as null.
        userMobileDeviceList = in.createTypedArrayList(UserMobileDevice.CREATOR);
        isOpen = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's data, which lets
        // readParcelable rebuild the right type.
        dest.writeParcelable(groupInfo, flags);
        dest.writeTypedList(userMobileDeviceList);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public void readFromParcel(Parcel source) {
        groupInfo = source.readParcelable(GroupInfo.class.getClassLoader());
        userMobileDeviceList = source.createTypedArrayList(UserMobileDevice.CREATOR);
        isOpen = source.readByte() != 0;
        isSelect = source.readByte() != 0;
    }

    public static final Creator<GroupManagerListBean> CREATOR = new Creator<GroupManagerListBean>() {
        @Override
        public GroupManagerListBean createFromParcel(Parcel source) {
            return new GroupManagerListBean(source);
        }

        @Override
        public GroupManagerListBean[] newArray(int size) {
            return new GroupManagerListBean[size];
        }
    };
}
