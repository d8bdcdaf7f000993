/*
 * Gathers device and system description strings, such as CPU, GPU, ROM, serial number, subscriber
 * identifiers and Wi-Fi name, and parcels them after the base user request fields. writeToParcel
 * sets the parcel order, which differs from the order the fields are declared in. readFromParcel
 * and the Parcel constructor follow the parcel order, including the inherited IMEI field.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class CollectDataReqInfo extends BaseUserReqInfo {

    /**
     * The declaration order here has no bearing on the parcel layout. A new field must be slotted
     * into all three parcel methods at the same position.
     */
    public String BluetoothModel;
    public String CPUModel;
    public String GPUModel;
    public String ICCID;
    public String IMSI;
    public String Motherboard;
    public String OtherInfo;
    public String PhoneModel;
    public String Resolution;
    public String RomName;
    public String RomVersion;
    public String SerialNumber;
    public String SystemVersion;
    public String Vendor;
    public String WiFiModel;
    public String WiFiName;


    /**
     * Seventeen strings follow the base section, and each is matched only by position. Dropping
     * the CPUModel read would hand CPUModel's string to Motherboard, and every later field would
     * receive the value written one slot earlier.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.BluetoothModel = source.readString();
        this.CPUModel = source.readString();
        this.Motherboard = source.readString();
        this.Vendor = source.readString();
        this.PhoneModel = source.readString();
        this.GPUModel = source.readString();
        this.WiFiModel = source.readString();
        this.SystemVersion = source.readString();
        this.RomName = source.readString();
        this.RomVersion = source.readString();
        this.SerialNumber = source.readString();
        // IMEI sits between SerialNumber and IMSI in the parcel even though it is not among the
        // fields declared above.
        this.IMEI = source.readString();
        this.IMSI = source.readString();
        this.ICCID = source.readString();
        this.WiFiName = source.readString();
        this.OtherInfo = source.readString();
        this.Resolution = source.readString();
    }

    /**
     * writeString accepts null and readString returns null for it, so unset fields round-trip as
     * null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.BluetoothModel);
        dest.writeString(this.CPUModel);
        dest.writeString(this.Motherboard);
        dest.writeString(this.Vendor);
        dest.writeString(this.PhoneModel);
        dest.writeString(this.GPUModel);
        dest.writeString(this.WiFiModel);
        dest.writeString(this.SystemVersion);
        dest.writeString(this.RomName);
        dest.writeString(this.RomVersion);
        dest.writeString(this.SerialNumber);
        dest.writeString(this.IMEI);
        dest.writeString(this.IMSI);
        dest.writeString(this.ICCID);
        dest.writeString(this.WiFiName);
        dest.writeString(this.OtherInfo);
        dest.writeString(this.Resolution);
    }

    public CollectDataReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Same field order as readFromParcel. CREATOR reaches this constructor through
     * createFromParcel.
     */
    public CollectDataReqInfo(Parcel in) {
        super(in);
        this.BluetoothModel = in.readString();
        this.CPUModel = in.readString();
        this.Motherboard = in.readString();
        this.Vendor = in.readString();
        this.PhoneModel = in.readString();
        this.GPUModel = in.readString();
        this.WiFiModel = in.readString();
        this.SystemVersion = in.readString();
        this.RomName = in.readString();
        this.RomVersion = in.readString();
        this.SerialNumber = in.readString();
        this.IMEI = in.readString();
        this.IMSI = in.readString();
        this.ICCID = in.readString();
        this.WiFiName = in.readString();
        this.OtherInfo = in.readString();
        this.Resolution = in.readString();
    }

    public static final Creator<CollectDataReqInfo> CREATOR = new Creator<CollectDataReqInfo>() {
        public CollectDataReqInfo createFromParcel(Parcel source) {
            return new CollectDataReqInfo(source);
        }

        public CollectDataReqInfo[] newArray(int size) {
            return new CollectDataReqInfo[size];
        }
    };
}
