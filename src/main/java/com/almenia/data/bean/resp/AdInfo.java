/*
 * Carries one advertisement's placement, type, image addresses, play duration and click-through
 * target, and passes it between Android components as a Parcel. writeToParcel, the Parcel
 * constructor and readFromParcel all handle the same eight fields in one fixed order, with ints
 * and strings interleaved, so a field added or moved must change in all three together.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

//广告信息
public class AdInfo implements Parcelable {

    public int AdLocation; //广告位置
    public int AdType; //广告类型
    public String AdUrl; //广告地址
    public int PlayTime;//弹窗播放时长 /s 秒
    public String JumpUrl; //跳转地址  表示 这个广告 点击后跳转到哪里的网页
    public int JumpType; //跳转类型
    public String JumpTitle; //跳转网页标题
    public String BigAdUrl; //大图地址

    public AdInfo() {
    }

    /**
     * Refills an existing instance from a Parcel positioned at data from writeToParcel; reading in
     * any other order would shift every later field onto the wrong value.
     */
    public void readFromParcel(Parcel source) {
        this.AdLocation = source.readInt();
        this.AdType = source.readInt();
        this.AdUrl = source.readString();
        this.PlayTime = source.readInt();
        this.JumpUrl = source.readString();
        this.JumpType = source.readInt();
        this.JumpTitle = source.readString();
        this.BigAdUrl = source.readString();
    }

    public AdInfo(Parcel in) {
        this.AdLocation = in.readInt();
        this.AdType = in.readInt();
        this.AdUrl = in.readString();
        this.PlayTime = in.readInt();
        this.JumpUrl = in.readString();
        this.JumpType = in.readInt();
        this.JumpTitle = in.readString();
        this.BigAdUrl = in.readString();
    }


    /**
     * Used by Parcel to rebuild AdInfo objects and arrays; newArray only allocates, leaving each
     * slot null.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AdLocation);
        dest.writeInt(this.AdType);
        dest.writeString(this.AdUrl);
        dest.writeInt(this.PlayTime);
        dest.writeString(this.JumpUrl);
        dest.writeInt(this.JumpType);
        dest.writeString(this.JumpTitle);
        dest.writeString(this.BigAdUrl);
    }
}
