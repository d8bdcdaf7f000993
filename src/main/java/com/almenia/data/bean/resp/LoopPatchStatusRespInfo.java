/*
 * Holds a list of per-device InstallResult entries and moves it through a Parcel as one typed
 * list. fastjson's JSONField maps the JSON key InstallResult onto the field InstallResult_2. A
 * field named InstallResult would obscure the class name, so InstallResult.CREATOR would resolve
 * against the field.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoopPatchStatusRespInfo implements Parcelable {

    /**
     * 安装结果 InstallResult
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "InstallResult")
    public List<InstallResult> InstallResult_2;

    public void readFromParcel(Parcel source) {
        // Builds each element with InstallResult.CREATOR; a null list written by writeTypedList
        // reads back as null.
        InstallResult_2 = source.createTypedArrayList(InstallResult.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.InstallResult_2);
    }

    public LoopPatchStatusRespInfo() {
    }

    public LoopPatchStatusRespInfo(Parcel in) {
        this.InstallResult_2 = in.createTypedArrayList(InstallResult.CREATOR);
    }

    public static final Creator<LoopPatchStatusRespInfo> CREATOR = new Creator<LoopPatchStatusRespInfo>() {
        @Override
        public LoopPatchStatusRespInfo createFromParcel(Parcel source) {
            return new LoopPatchStatusRespInfo(source);
        }

        @Override
        public LoopPatchStatusRespInfo[] newArray(int size) {
            return new LoopPatchStatusRespInfo[size];
        }
    };
}
