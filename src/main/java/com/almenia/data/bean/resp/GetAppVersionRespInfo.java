/*
 * Parcels an app version record made of five strings and three ints. writeToParcel fixes their
 * order, and readFromParcel and the Parcel constructor each read them back in exactly that order.
 * Because values are read by position, swapping any two steps in one method shifts every later
 * value.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAppVersionRespInfo implements Parcelable {

    public String AppName;
    /**
     * AppVersion is a numeric int kept separate from the text AppVersionCode, and the two are
     * parcelled as separate entries.
     */
    public int AppVersion;
    public String AppVersionCode;
    public String AppUrl;
    public String AppSize;
    /**
     * UpdateType and UrlType are plain int codes. This class does not interpret them and passes
     * them through unchanged.
     */
    public int UpdateType;
    public int UrlType;
    public String UpdateContent;

    public static final Creator<GetAppVersionRespInfo> CREATOR = new Creator<GetAppVersionRespInfo>() {
        @Override
        public GetAppVersionRespInfo createFromParcel(Parcel source) {
            return new GetAppVersionRespInfo(source);
        }

        @Override
        public GetAppVersionRespInfo[] newArray(int size) {
            return new GetAppVersionRespInfo[size];
        }
    };

    public GetAppVersionRespInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AppName);
        dest.writeInt(this.AppVersion);
        dest.writeString(this.AppVersionCode);
        dest.writeString(this.AppUrl);
        dest.writeString(this.AppSize);
        dest.writeInt(this.UpdateType);
        dest.writeInt(this.UrlType);
        dest.writeString(this.UpdateContent);
    }

    /**
     * Overwrites every field of an existing instance from the Parcel.
     */
    public void readFromParcel(Parcel source) {
        this.AppName = source.readString();
        this.AppVersion = source.readInt();
        this.AppVersionCode = source.readString();
        this.AppUrl = source.readString();
        this.AppSize = source.readString();
        this.UpdateType = source.readInt();
        this.UrlType = source.readInt();
        this.UpdateContent = source.readString();
    }

    public GetAppVersionRespInfo(Parcel in) {
        this.AppName = in.readString();
        this.AppVersion = in.readInt();
        this.AppVersionCode = in.readString();
        this.AppUrl = in.readString();
        this.AppSize = in.readString();
        this.UpdateType = in.readInt();
        this.UrlType = in.readInt();
        this.UpdateContent = in.readString();
    }



}
