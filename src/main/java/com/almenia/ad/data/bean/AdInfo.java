/*
 * Advertisement data holder that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order and with
 * the same types. CREATOR is the entry point the framework uses to rebuild instances and arrays.
 */
package com.almenia.ad.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告
 */
public class AdInfo implements Parcelable {
    /**
     * Sets only the image; the string fields stay null and the int fields stay 0.
     */
    public AdInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String title;

    public int adPosition;

    public int playTime;

    public String imageUrl;

    public int clickEvent;

    public String clickEventData;

    public int showType;
    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the reads in AdInfo(Parcel), or values land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.adPosition);
        dest.writeInt(this.playTime);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.clickEvent);
        dest.writeString(this.clickEventData);
        dest.writeInt(this.showType);
    }

    public AdInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public AdInfo(Parcel in) {
        this.title = in.readString();
        this.adPosition = in.readInt();
        this.playTime = in.readInt();
        this.imageUrl = in.readString();
        this.clickEvent = in.readInt();
        this.clickEventData = in.readString();
        this.showType = in.readInt();
    }

    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
