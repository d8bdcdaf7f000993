/*
 * Carries one set of app details (title, numeric version, version name, download URL, update type
 * and text) and makes it Parcelable. The Parcel constructor restores the fields one by one in the
 * same order that writeToParcel writes them.
 */
package com.almenia.android.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    public String title;
    public int version;
    public String versionName;
    public String appUrl;
    public int updateType;
    public String updateContent;
    public AppInfo() {

    }
    /**
     * Reads string, int, string, string, int, string, matching writeToParcel exactly. If either
     * side is reordered without the other, every later field is read from the wrong slot.
     */
    public AppInfo(Parcel in) {
        title = in.readString();
        version = in.readInt();
        versionName = in.readString();
        appUrl = in.readString();
        updateType = in.readInt();
        updateContent = in.readString();
    }
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(version);
        dest.writeString(versionName);
        dest.writeString(appUrl);
        dest.writeInt(updateType);
        dest.writeString(updateContent);
    }

}
