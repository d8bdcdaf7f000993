/*
 * Sends a list of patch GUID strings alongside the base user request fields, parceled with the
 * base section first and the list after it.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

import java.util.List;

public class CheckPatchCodeReqInfo extends BaseUserReqInfo {

    /**
     * A null list survives the round trip as null, because writeStringList marks it with a
     * negative length and createStringArrayList returns null for that marker. An empty list comes
     * back as a new empty ArrayList.
     */
    public List<String> PatchGUIDs;

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.PatchGUIDs = source.createStringArrayList();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.PatchGUIDs);
    }

    public CheckPatchCodeReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Builds the list fresh from the parcel instead of filling an existing one, so the result is a
     * new ArrayList or null.
     */
    public CheckPatchCodeReqInfo(Parcel in) {
        super(in);
        this.PatchGUIDs = in.createStringArrayList();
    }

    public static final Creator<CheckPatchCodeReqInfo> CREATOR = new Creator<CheckPatchCodeReqInfo>() {
        public CheckPatchCodeReqInfo createFromParcel(Parcel source) {
            return new CheckPatchCodeReqInfo(source);
        }

        public CheckPatchCodeReqInfo[] newArray(int size) {
            return new CheckPatchCodeReqInfo[size];
        }
    };
}
