/*
 * Holds one model entry (a long id, a name, an int ShowOrder and an icon path) and moves it
 * through a Parcel as long, string, int, string. writeToParcel, the Parcel constructor and
 * readFromParcel must keep this order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelInfo implements Parcelable {

    public long ID;
    public String Name;
    public int ShowOrder;
    public String IconPath;

    public void readFromParcel(Parcel source) {
        ID = source.readLong();
        Name = source.readString();
        ShowOrder = source.readInt();
        IconPath = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeInt(this.ShowOrder);
        dest.writeString(this.IconPath);
    }

    public ModelInfo() {
    }

    public ModelInfo(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ShowOrder = in.readInt();
        this.IconPath = in.readString();
    }

    /**
     * createFromParcel uses the Parcel constructor, not readFromParcel, so both readers must
     * change together.
     */
    public static final Creator<ModelInfo> CREATOR = new Creator<ModelInfo>() {
        @Override
        public ModelInfo createFromParcel(Parcel source) {
            return new ModelInfo(source);
        }

        @Override
        public ModelInfo[] newArray(int size) {
            return new ModelInfo[size];
        }
    };
}
