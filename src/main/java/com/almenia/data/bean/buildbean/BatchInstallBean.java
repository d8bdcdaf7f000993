/*
 * Carries four strings and one long version number through Android Parcels. writeToParcel writes
 * the five fields in a fixed order, and both the Parcel constructor and readFromParcel read them
 * back in that same order. Adding or reordering a field means changing all three together, or
 * every later read picks up the wrong value.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchInstallBean implements Parcelable{
    public String FileMd5;
    public String AppDownUrl;
    public String filePath;
    /**
     * 安装包名
     */
    public String packageName;
    public long InnerVersion;

    public BatchInstallBean() {
    }

    public BatchInstallBean(Parcel in) {
        FileMd5 = in.readString();
        AppDownUrl = in.readString();
        filePath = in.readString();
        packageName = in.readString();
        // Read last and as a long, to match the final writeLong in writeToParcel.
        InnerVersion = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FileMd5);
        dest.writeString(AppDownUrl);
        dest.writeString(filePath);
        dest.writeString(packageName);
        dest.writeLong(InnerVersion);
    }

    /**
     * Refills an existing instance from a Parcel in place, using the same field order as the
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        FileMd5 = source.readString();
        AppDownUrl = source.readString();
        filePath = source.readString();
        packageName = source.readString();
        InnerVersion = source.readLong();
    }

    public static final Creator<BatchInstallBean> CREATOR = new Creator<BatchInstallBean>() {
        @Override
        public BatchInstallBean createFromParcel(Parcel in) {
            return new BatchInstallBean(in);
        }

        @Override
        public BatchInstallBean[] newArray(int size) {
            return new BatchInstallBean[size];
        }
    };
}
