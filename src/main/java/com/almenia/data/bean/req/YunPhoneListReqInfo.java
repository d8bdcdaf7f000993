/*
 * Paged list request that filters by a model ID, a group ID and a mobile name, layered on
 * BasePageReqInfo. The base paging fields are parceled first, then ModelID, GroupID and
 * MobileName. readFromParcel and the Parcel constructor both read in that order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BasePageReqInfo;

/**
 * 列表请求
 */
public class YunPhoneListReqInfo extends BasePageReqInfo implements Parcelable {
    /**
     * Both IDs are ints and travel through writeInt and readInt. A zero goes across as zero, and
     * this class gives it no special meaning.
     */
    public int ModelID;
    public int GroupID;
    public String MobileName;

    public YunPhoneListReqInfo() {
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.ModelID = source.readInt();
        this.GroupID = source.readInt();
        this.MobileName = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.ModelID);
        dest.writeInt(this.GroupID);
        dest.writeString(this.MobileName);
    }

    public YunPhoneListReqInfo(Parcel in) {
        super(in);
        this.ModelID = in.readInt();
        this.GroupID = in.readInt();
        this.MobileName = in.readString();
    }

    public static final Creator<YunPhoneListReqInfo> CREATOR = new Creator<YunPhoneListReqInfo>() {
        @Override
        public YunPhoneListReqInfo createFromParcel(Parcel source) {
            return new YunPhoneListReqInfo(source);
        }

        @Override
        public YunPhoneListReqInfo[] newArray(int size) {
            return new YunPhoneListReqInfo[size];
        }
    };

    /**
     * Zero means the flattened form holds no file descriptors. Only ints and strings are written
     * here.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
