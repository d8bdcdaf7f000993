/*
 * Carries one install batch (ids, file name, creation time, path, domain, icon path and its
 * per-device InstallBatchLog entries) plus two boolean flags, and moves it through an Android
 * Parcel. writeToParcel, the Parcel constructor and readFromParcel all walk the fields in one
 * fixed order. A field added or moved in only one of them makes every later read take bytes meant
 * for another field.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InstallBatchInfo implements Parcelable {

    /**
     * BatchID
     */
    public long BatchID;
    /**
     * UserFileID
     */
    public long UserFileID;
    /**
     * 文件名称
     */
    public String FileName;
    /**
     * 创建时间
     */
    public String CreateTime;
    /**
     * 文件路径
     */
    public String FilePth;
    /**
     * 文件域名
     */
    public String FileDomain;
    /**
     * ICONFilePath
     */
    public String ICONFilePath;
    /**
     * BatchLosgs
     */
    public List<InstallBatchLog> BatchLosgs;


    /**
     * Carried through the parcel as a single byte, 1 for true and 0 for false; it stays false
     * until set.
     */
    public boolean isOpen;

    public boolean isHasInstalling;

    /**
     * Refills an existing object in place, reading in the same order as the Parcel constructor and
     * overwriting every field, including the list.
     */
    public void readFromParcel(Parcel source) {
        BatchID = source.readLong();
        UserFileID = source.readLong();
        FileName = source.readString();
        CreateTime = source.readString();
        FilePth = source.readString();
        FileDomain = source.readString();
        ICONFilePath = source.readString();
        // Reads the list written by writeTypedList, building each entry with
        // InstallBatchLog.CREATOR; a null list written there reads back as null, not as an empty
        // list.
        BatchLosgs = source.createTypedArrayList(InstallBatchLog.CREATOR);
        isOpen = source.readByte() != 0;     //myBoolean == true if byte != 0
        isHasInstalling = source.readByte() != 0;     //myBoolean == true if byte != 0
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.BatchID);
        dest.writeLong(this.UserFileID);
        dest.writeString(this.FileName);
        dest.writeString(this.CreateTime);
        dest.writeString(this.FilePth);
        dest.writeString(this.FileDomain);
        dest.writeString(this.ICONFilePath);
        dest.writeTypedList(this.BatchLosgs);
        // Booleans are written after the list, so both readers must read the list before the two
        // flag bytes.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHasInstalling ? (byte) 1 : (byte) 0);
    }

    public InstallBatchInfo() {
    }

    public InstallBatchInfo(Parcel in) {
        this.BatchID = in.readLong();
        this.UserFileID = in.readLong();
        this.FileName = in.readString();
        this.CreateTime = in.readString();
        this.FilePth = in.readString();
        this.FileDomain = in.readString();
        this.ICONFilePath = in.readString();
        this.BatchLosgs = in.createTypedArrayList(InstallBatchLog.CREATOR);
        //myBoolean == true if byte != 0
        this.isOpen = in.readByte() != 0;
        this.isHasInstalling = in.readByte() != 0;
    }

    /**
     * Lets Parcel code rebuild this type; createFromParcel uses the Parcel constructor, so that
     * constructor and readFromParcel must change together.
     */
    public static final Creator<InstallBatchInfo> CREATOR = new Creator<InstallBatchInfo>() {
        @Override
        public InstallBatchInfo createFromParcel(Parcel source) {
            return new InstallBatchInfo(source);
        }

        @Override
        public InstallBatchInfo[] newArray(int size) {
            return new InstallBatchInfo[size];
        }
    };
}
