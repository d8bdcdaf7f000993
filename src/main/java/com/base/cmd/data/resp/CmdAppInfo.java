/*
 * Carries one installed app's details through a Parcel. Instances come from fromAppInfo, which
 * copies the library's AppInfo, or from the Parcel constructor via CREATOR, while readFromParcel
 * refills an existing object. writeToParcel, readFromParcel and the Parcel constructor share one
 * field order, which is not the declaration order. A new field must go in at the same spot in all
 * three, or every later value is read from the wrong bytes.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmdAppInfo implements Parcelable {

    public String packageName;
    public String name;
    public String packagePath;
    public String versionName;
    public int versionCode;
    public boolean isSystem;
    public String gameAccount;
    public long size;
    public boolean isRoot;

    public CmdAppInfo() {
    }
    public String exxtras;

    /**
     * Not written to or read from the parcel, so an object rebuilt through CREATOR or
     * readFromParcel has it false.
     */
    public boolean isChanage;

    public Map<String, String> stringExtras;

    public String activityName;

    public String frontPath;

    public List<String> savePaths;

    public int saveMode;

    public String icon;
    /**
     * Copies the six fields AppInfo exposes. size, isRoot, gameAccount, saveMode, frontPath,
     * savePaths, icon and activityName keep their defaults (0, false or null), and both extras are
     * left null.
     */
    public static CmdAppInfo fromAppInfo(AppUtils.AppInfo appInfo) {

        CmdAppInfo cmdAppInfo = new CmdAppInfo();
        cmdAppInfo.packageName = appInfo.getPackageName();
        cmdAppInfo.name = appInfo.getName();
        cmdAppInfo.packagePath = appInfo.getPackagePath();
        cmdAppInfo.versionName = appInfo.getVersionName();
        cmdAppInfo.versionCode = appInfo.getVersionCode();
        cmdAppInfo.isSystem = appInfo.isSystem();
        cmdAppInfo.exxtras = null;
        cmdAppInfo.stringExtras = null;
        return cmdAppInfo;
    }


    /**
     * Refills this object in place with exactly the sequence the Parcel constructor uses, so both
     * stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        packageName = source.readString();
        name = source.readString();
        packagePath = source.readString();
        versionName = source.readString();
        versionCode = source.readInt();
        isSystem = source.readByte() != 0;
        saveMode = source.readInt();
        frontPath = source.readString();
        // createStringArrayList gives null when writeStringList was given null, so a missing list
        // stays missing after the round trip.
        savePaths = source.createStringArrayList();
        gameAccount = source.readString();
        icon = source.readString();
        size = source.readLong();
        isRoot = source.readByte() != 0;
        activityName = source.readString();
        exxtras = source.readString();

        // This local count is separate from the size field already read above. The loop then reads
        // that many key and value pairs, key first.
        int size = source.readInt();
        stringExtras = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            String value = source.readString();
            stringExtras.put(key, value);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.name);
        dest.writeString(this.packagePath);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeByte(this.isSystem ? (byte) 1 : (byte) 0);
        dest.writeInt(this.saveMode);
        dest.writeString(this.frontPath);
        dest.writeStringList(this.savePaths);
        dest.writeString(this.gameAccount);
        dest.writeString(this.icon);
        dest.writeLong(this.size);
        dest.writeByte(this.isRoot ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityName);
        dest.writeString(this.exxtras);

        // a missing map is written as an empty one
        if (this.stringExtras == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(this.stringExtras.size());
        for (Map.Entry<String, String> entry : this.stringExtras.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public CmdAppInfo(Parcel in) {
        this.packageName = in.readString();
        this.name = in.readString();
        this.packagePath = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.isSystem = in.readByte() != 0;
        this.saveMode = in.readInt();
        this.frontPath = in.readString();
        this.savePaths = in.createStringArrayList();
        this.gameAccount = in.readString();
        this.icon = in.readString();
        this.size = in.readLong();
        this.isRoot = in.readByte() != 0;
        this.activityName = in.readString();
        this.exxtras = in.readString();

        // Even when the writer had a null map, the count 0 still creates a non-null empty HashMap
        // here, so null extras come back as an empty map.
        int mapSize = in.readInt();
        this.stringExtras = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.stringExtras.put(key, value);
        }

    }

    /**
     * Lets Android rebuild objects from a Parcel through the Parcel constructor. newArray returns
     * an array of nulls of the given length.
     */
    public static final Parcelable.Creator<CmdAppInfo> CREATOR = new Parcelable.Creator<CmdAppInfo>() {
        @Override
        public CmdAppInfo createFromParcel(Parcel source) {
            return new CmdAppInfo(source);
        }

        @Override
        public CmdAppInfo[] newArray(int size) {
            return new CmdAppInfo[size];
        }
    };
}
