/*
 * Describes one mobile cloud device: ids, name, state and health codes, timestamps, several
 * addresses and ports, an image byte array, a WebRTC server address, two flags, and display width,
 * height and frame rate. It moves through an Android Parcel as thirty fields in a fixed order,
 * repeated field by field in writeToParcel, the Parcel constructor and readFromParcel. Adding or
 * moving a field in only one of them shifts every later read. Booleans travel as single bytes and
 * the byte array carries its own length.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileDevice implements Parcelable {

    /**
     * 移动云设备ID
     */
    public long MobileDeviceID;

    /**
     * 订单ID
     */
    public long DeviceOrderID;

    /**
     * 手机GUID
     */
    public String PhoneGUID;

    /**
     * 手机名称
     */
    public String MobileName;

    /**
     * 物理属性
     */
    public int PhysicalProperty;

    /**
     * 宿主机ID
     */
    public long HostComputerID;

    /**
     * 使用状态
     */
    public int UseState;

    /**
     * 创建时间
     */
    public long CreateTime;

    /**
     * 更新时间
     */
    public long LastUpdateTime;

    /**
     * 健康状态
     */
    public int HealthState;

    /**
     * 分配的GPU字符串
     */
    public String vgpus;

    /**
     * 运行内存
     */
    public String RunMemory;

    /**
     * IP
     */
    public String IP;

    /**
     * IPPort
     */
    public int IPPort;

    /**
     * LocalIP
     */
    public String LocalIP;

    /**
     * LocalPort
     */
    public int LocalPort;

    /**
     * ControlPort and the other int port fields default to 0 and are parcelled as 0 when unset.
     */
    public int ControlPort;
    /**
     * AVPort
     */
    public int AVPort;

    /**
     * VoicePort
     */
    public int VoicePort;
    public int AdbPort;

    /**
     * May be null: writeByteArray records null and createByteArray returns null again, so readers
     * must check before use.
     */
    public byte[] imageData;
    //序列号
    public String xb;
    //ws 服务器的  ip。
    public String WebRTCIP;
    //ws 服务器的  端口。
    public String WebRTCPort;

    /**
     * UseWebRTC and IsRoot each travel as one byte, 1 or 0, written right after WebRTCPort.
     */
    public boolean UseWebRTC;

    public boolean IsRoot;

    public int width;
    public int height;
    /**
     * The 60 default holds only for the no-arg constructor; the Parcel constructor and
     * readFromParcel overwrite it with the parcelled value, even 0.
     */
    public int fps = 60;
    public int MultiMode;

    /**
     * Refills this object in place, in the same order as the Parcel constructor; every field is
     * overwritten, including fps and imageData.
     */
    public void readFromParcel(Parcel source) {
        MobileDeviceID = source.readLong();
        DeviceOrderID = source.readLong();
        PhoneGUID = source.readString();
        MobileName = source.readString();
        PhysicalProperty = source.readInt();
        HostComputerID = source.readLong();
        UseState = source.readInt();
        CreateTime = source.readLong();
        LastUpdateTime = source.readLong();
        HealthState = source.readInt();
        vgpus = source.readString();
        RunMemory = source.readString();
        IP = source.readString();
        IPPort = source.readInt();
        LocalIP = source.readString();
        LocalPort = source.readInt();
        ControlPort = source.readInt();
        AVPort = source.readInt();
        VoicePort = source.readInt();
        AdbPort = source.readInt();
        imageData = source.createByteArray();
        xb = source.readString();
        WebRTCIP = source.readString();
        // WebRTCPort is read as a string, unlike the int ports above, so it can come back null.
        WebRTCPort = source.readString();
        UseWebRTC = source.readByte() != 0;     //myBoolean == true if byte != 0
        IsRoot = source.readByte() != 0;     //myBoolean == true if byte != 0
        width = source.readInt();
        height = source.readInt();
        fps = source.readInt();
        MultiMode = source.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
        dest.writeString(this.PhoneGUID);
        dest.writeString(this.MobileName);
        dest.writeInt(this.PhysicalProperty);
        dest.writeLong(this.HostComputerID);
        dest.writeInt(this.UseState);
        dest.writeLong(this.CreateTime);
        dest.writeLong(this.LastUpdateTime);
        dest.writeInt(this.HealthState);
        dest.writeString(this.vgpus);
        dest.writeString(this.RunMemory);
        dest.writeString(this.IP);
        dest.writeInt(this.IPPort);
        dest.writeString(this.LocalIP);
        dest.writeInt(this.LocalPort);
        dest.writeInt(this.ControlPort);
        dest.writeInt(this.AVPort);
        dest.writeInt(this.VoicePort);
        dest.writeInt(this.AdbPort);
        // The array is written with its length ahead of its bytes, so readers know where it ends
        // and xb begins.
        dest.writeByteArray(this.imageData);
        dest.writeString(this.xb);
        dest.writeString(this.WebRTCIP);
        dest.writeString(this.WebRTCPort);
        dest.writeByte(this.UseWebRTC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRoot ? (byte) 1 : (byte) 0);
        // Width, height, fps and MultiMode end the layout; fields appended after MultiMode in all
        // three methods leave the earlier positions unchanged.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.fps);
        dest.writeInt(this.MultiMode);
    }

    public MobileDevice() {
    }

    /**
     * Used by CREATOR; reads the same thirty fields as readFromParcel, but into a new object.
     */
    public MobileDevice(Parcel in) {
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
        this.PhoneGUID = in.readString();
        this.MobileName = in.readString();
        this.PhysicalProperty = in.readInt();
        this.HostComputerID = in.readLong();
        this.UseState = in.readInt();
        this.CreateTime = in.readLong();
        this.LastUpdateTime = in.readLong();
        this.HealthState = in.readInt();
        this.vgpus = in.readString();
        this.RunMemory = in.readString();
        this.IP = in.readString();
        this.IPPort = in.readInt();
        this.LocalIP = in.readString();
        this.LocalPort = in.readInt();
        this.ControlPort = in.readInt();
        this.AVPort = in.readInt();
        this.VoicePort = in.readInt();
        this.AdbPort = in.readInt();
        this.imageData = in.createByteArray();
        this.xb = in.readString();
        this.WebRTCIP = in.readString();
        this.WebRTCPort = in.readString();
        //myBoolean == true if byte != 0
        this.UseWebRTC = in.readByte() != 0;
        //myBoolean == true if byte != 0
        this.IsRoot = in.readByte() != 0;
        this.width = in.readInt();
        this.height = in.readInt();
        this.fps = in.readInt();
        this.MultiMode = in.readInt();
    }


    public static final Creator<MobileDevice> CREATOR = new Creator<MobileDevice>() {
        @Override
        public MobileDevice createFromParcel(Parcel source) {
            return new MobileDevice(source);
        }

        @Override
        public MobileDevice[] newArray(int size) {
            return new MobileDevice[size];
        }
    };
}
