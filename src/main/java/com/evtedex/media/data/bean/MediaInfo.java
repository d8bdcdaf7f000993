/*
 * Holds the connection and stream settings for one media session and carries them across Android
 * component or process boundaries as a Parcel. writeToParcel writes the fields in a fixed order,
 * and both the Parcel constructor and readFromParcel read them back in that same order. Any field
 * that is added, removed or reordered must be changed in all three places together. Booleans
 * travel as a single byte, 1 for true and 0 for false.
 */
package com.evtedex.media.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {

    public long mobileDeviceID;
    public long DeviceOrderID;
    public String phoneGuid;
    public String token;
    public String webRTCIP;
    public String localIP;
    public String iP;
    public int aVPort;
    public String webRTCPort;
    public int controlPort;
    public int adbPort;
    public boolean useWebRTC;

    /**
     * This default and the video defaults below apply only to instances built with the no-arg
     * constructor, because reading from a Parcel overwrites every one of them.
     */
    public int datatype = 2;

    public int width = 1280;
    public int height = 720;
    public int bitrate = 1500;
    public int fps = 30;

    public boolean isNewDataType;

    public MediaInfo() {
    }

    /**
     * Refills an existing instance instead of creating a new one, so it must consume values in
     * exactly the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source){
        mobileDeviceID = source.readLong();
        DeviceOrderID = source.readLong();
        phoneGuid = source.readString();
        token = source.readString();
        webRTCIP = source.readString();
        localIP = source.readString();
        iP = source.readString();
        aVPort = source.readInt();
        webRTCPort = source.readString();
        controlPort = source.readInt();
        adbPort = source.readInt();
        useWebRTC = source.readByte() != 0;

        datatype = source.readInt();
        width = source.readInt();
        height = source.readInt();
        bitrate = source.readInt();
        fps = source.readInt();
        isNewDataType = source.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances, and createFromParcel goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {

        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mobileDeviceID);
        dest.writeLong(DeviceOrderID);
        dest.writeString(phoneGuid);
        dest.writeString(token);
        dest.writeString(webRTCIP);
        dest.writeString(localIP);
        dest.writeString(iP);
        dest.writeInt(aVPort);
        dest.writeString(webRTCPort);
        dest.writeInt(controlPort);
        dest.writeInt(adbPort);
        // On reading, any nonzero byte counts as true, so true is written as 1.
        dest.writeByte((byte) (useWebRTC?1:0));

        dest.writeInt(datatype);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
        dest.writeInt(fps);
        dest.writeByte((byte) (isNewDataType?1:0));
    }

    public MediaInfo(Parcel in) {
        mobileDeviceID = in.readLong();
        DeviceOrderID = in.readLong();
        phoneGuid = in.readString();
        token = in.readString();
        webRTCIP = in.readString();
        localIP = in.readString();
        iP = in.readString();
        aVPort = in.readInt();
        webRTCPort = in.readString();
        controlPort = in.readInt();
        adbPort = in.readInt();
        useWebRTC = in.readByte() != 0;

        datatype = in.readInt();
        width = in.readInt();
        height = in.readInt();
        bitrate = in.readInt();
        fps = in.readInt();
        isNewDataType = in.readByte() != 0;
    }
}
