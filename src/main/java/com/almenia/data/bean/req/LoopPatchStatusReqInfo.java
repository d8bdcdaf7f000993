/*
 * Sends a list of batch-operation GUID strings after the base user fields and round-trips it
 * through a Parcel.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

import java.util.List;

public class LoopPatchStatusReqInfo extends BaseUserReqInfo {


    /**
     * 批量操作唯一码列表
     */
    public List<String> BatchGUIDs;


    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // createStringArrayList returns a new list, or null where writeStringList stored null. An
        // unset BatchGUIDs therefore stays null rather than becoming empty.
        this.BatchGUIDs = source.createStringArrayList();
    }

    public static final Parcelable.Creator<LoopPatchStatusReqInfo> CREATOR = new Parcelable.Creator<LoopPatchStatusReqInfo>() {
        @Override
        public LoopPatchStatusReqInfo createFromParcel(Parcel source) {
            return new LoopPatchStatusReqInfo(source);
        }

        @Override
        public LoopPatchStatusReqInfo[] newArray(int size) {
            return new LoopPatchStatusReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, so both readers take it last.
        dest.writeStringList(this.BatchGUIDs);
    }
    public LoopPatchStatusReqInfo() {
    }

    /**
     * Performs the same read as readFromParcel and is used by CREATOR.
     */
    public LoopPatchStatusReqInfo(Parcel in) {
        super(in);
        this.BatchGUIDs = in.createStringArrayList();
    }
}
