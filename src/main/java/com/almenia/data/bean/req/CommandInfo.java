/*
 * Bundles the parameters of one command, made Parcelable so CommandChannelReqInfo can nest it. The
 * parameters cover single and listed device and order IDs, phone and SIM identifiers, a patch GUID
 * list, resolution values and carrier codes. The parcel layout is a flat sequence in field
 * declaration order. Long lists go through writeList, strings, longs and ints are written
 * directly, the string list goes through writeStringList, and each boolean is a single byte.
 * readFromParcel and the Parcel constructor each repeat that sequence, so a field added or moved
 * must be changed in all three places or every later value shifts.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommandInfo implements Parcelable {

    /**
     * Long lists go through the generic writeList, which tags each element with its type, so the
     * elements come back as Long objects.
     */
    public List<Long> MobileDevices;
    public long MobileDeviceID;
    public long DeviceOrderID;
    public String Name;
    public String Manufactuer;
    public String DevicceType;
    public String SerialNumber;
    public String OSVersion;
    public String TelNumber;
    public String IMEI;
    public String IMSI;
    public String ICCid;
    public String WifiName;
    public long UserFileID;
    public List<Long> MobileDeviceIDs;
    public List<Long> DeviceOrderIDs;
    public int RootStaus;
    public List<String> PatchGUIDs;
    public boolean IsUpdateResolution;
    /**
     * Width and Height are longs while Dpi and ResolutionId are ints, so they use writeLong and
     * writeInt respectively. Reading one kind as the other would misalign every field after it.
     */
    public long Width;
    public long Height;
    public int Dpi;
    public String OAID;
    public String CountryCode;
    public String OperatorCode;
    public String NetworkCode;
    public String Numeric;
    public boolean IsSIM;
    public int ResolutionId;

    /**
     * Refills this instance in place, replacing each list with a new one instead of appending to
     * the old one.
     */
    public void readFromParcel(Parcel source) {
        // readList appends into the list it is given, so a fresh ArrayList is created first. A
        // null list written by writeList leaves this list empty, so it comes back empty rather
        // than null.
        this.MobileDevices = new ArrayList<Long>();
        source.readList(this.MobileDevices, Long.class.getClassLoader());
        this.MobileDeviceID = source.readLong();
        this.DeviceOrderID = source.readLong();
        this.Name = source.readString();
        this.Manufactuer = source.readString();
        this.DevicceType = source.readString();
        this.SerialNumber = source.readString();
        this.OSVersion = source.readString();
        this.TelNumber = source.readString();
        this.IMEI = source.readString();
        this.IMSI = source.readString();
        this.ICCid = source.readString();
        this.WifiName = source.readString();
        this.UserFileID = source.readLong();
        this.MobileDeviceIDs = new ArrayList<Long>();
        source.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<Long>();
        source.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
        this.RootStaus = source.readInt();
        // Unlike the Long lists, createStringArrayList returns null for a null list. PatchGUIDs
        // can therefore be null after reading, while the three Long lists cannot.
        this.PatchGUIDs = source.createStringArrayList();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.IsUpdateResolution = source.readByte() != 0;
        this.Width = source.readLong();
        this.Height = source.readLong();
        this.Dpi = source.readInt();
        this.OAID = source.readString();
        this.CountryCode = source.readString();
        this.OperatorCode = source.readString();
        this.NetworkCode = source.readString();
        this.Numeric = source.readString();
        this.IsSIM = source.readByte() != 0;
        this.ResolutionId = source.readInt();
    }

    /**
     * Writes in declaration order with no version or length header, so the reader and the writer
     * must agree field for field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.MobileDevices);
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
        dest.writeString(this.Name);
        dest.writeString(this.Manufactuer);
        dest.writeString(this.DevicceType);
        dest.writeString(this.SerialNumber);
        dest.writeString(this.OSVersion);
        dest.writeString(this.TelNumber);
        dest.writeString(this.IMEI);
        dest.writeString(this.IMSI);
        dest.writeString(this.ICCid);
        dest.writeString(this.WifiName);
        dest.writeLong(this.UserFileID);
        dest.writeList(this.MobileDeviceIDs);
        dest.writeList(this.DeviceOrderIDs);
        dest.writeInt(this.RootStaus);
        dest.writeStringList(this.PatchGUIDs);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte(this.IsUpdateResolution ? (byte) 1 : (byte) 0);
        dest.writeLong(this.Width);
        dest.writeLong(this.Height);
        dest.writeInt(this.Dpi);
        dest.writeString(this.OAID);
        dest.writeString(this.CountryCode);
        dest.writeString(this.OperatorCode);
        dest.writeString(this.NetworkCode);
        dest.writeString(this.Numeric);
        dest.writeByte(this.IsSIM ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ResolutionId);
    }

    public CommandInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new instance with exactly the same read sequence as readFromParcel.
     */
    public CommandInfo(Parcel in) {
        this.MobileDevices = new ArrayList<Long>();
        in.readList(this.MobileDevices, Long.class.getClassLoader());
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
        this.Name = in.readString();
        this.Manufactuer = in.readString();
        this.DevicceType = in.readString();
        this.SerialNumber = in.readString();
        this.OSVersion = in.readString();
        this.TelNumber = in.readString();
        this.IMEI = in.readString();
        this.IMSI = in.readString();
        this.ICCid = in.readString();
        this.WifiName = in.readString();
        this.UserFileID = in.readLong();
        this.MobileDeviceIDs = new ArrayList<Long>();
        in.readList(this.MobileDeviceIDs, Long.class.getClassLoader());
        this.DeviceOrderIDs = new ArrayList<Long>();
        in.readList(this.DeviceOrderIDs, Long.class.getClassLoader());
        this.RootStaus = in.readInt();
        this.PatchGUIDs = in.createStringArrayList();
        this.IsUpdateResolution = in.readByte() != 0;
        this.Width = in.readLong();
        this.Height = in.readLong();
        this.Dpi = in.readInt();
        this.OAID = in.readString();
        this.CountryCode = in.readString();
        this.OperatorCode = in.readString();
        this.NetworkCode = in.readString();
        this.Numeric = in.readString();
        this.IsSIM = in.readByte() != 0;
        this.ResolutionId = in.readInt();
    }

    /**
     * createFromParcel goes through the Parcel constructor, and newArray gives an array whose
     * slots are null.
     */
    public static final Creator<CommandInfo> CREATOR = new Creator<CommandInfo>() {
        public CommandInfo createFromParcel(Parcel source) {
            return new CommandInfo(source);
        }

        public CommandInfo[] newArray(int size) {
            return new CommandInfo[size];
        }
    };
}
