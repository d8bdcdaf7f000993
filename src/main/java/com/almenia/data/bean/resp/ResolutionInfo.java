/*
 * Holds a display size and density as three ints and moves them through Android Parcels.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class ResolutionInfo implements Parcelable {

    public int height;
    public int width;
    public int dpi;

    public ResolutionInfo() {
    }

    /**
     * Reads height before width to match writeToParcel. Swapping the two here alone would turn a
     * value 1080 wide and 1920 high into one 1920 wide and 1080 high.
     */
    public void readFromParcel(Parcel source) {
        height = source.readInt();
        width = source.readInt();
        dpi = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(dpi);
    }

    public static final Creator<ResolutionInfo> CREATOR = new Creator<ResolutionInfo>() {
        @Override
        public ResolutionInfo createFromParcel(Parcel source) {
            return new ResolutionInfo(source);
        }

        @Override
        public ResolutionInfo[] newArray(int size) {
            return new ResolutionInfo[size];
        }
    };

    public ResolutionInfo(Parcel in) {
        height = in.readInt();
        width = in.readInt();
        dpi = in.readInt();
    }

    /**
     * Returns 0 because only plain ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
