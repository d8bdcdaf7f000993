/*
 * Describes one screen resolution choice (a name, ids, width, height, a mode value and a selection
 * flag) and moves it through Android Parcels. A list of these travels inside SysInitRespInfo. The
 * string goes first, then five ints, then isSelect as a byte, and the Parcel constructor and
 * readFromParcel mirror that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class PhonereSolutionconfigs implements Parcelable {
    public String ResolutionName ;
    public int ResolutionId ;
    public int ModelID ;
    public int Width ;
    public int Height ;
    public int MultiMode ;
    public boolean isSelect ;

    public PhonereSolutionconfigs() {
    }

    /**
     * Must read the same seven values in the same order as writeToParcel. If Width and Height were
     * swapped here alone, a 720 by 1280 entry would come back as 1280 by 720.
     */
    public void readFromParcel(Parcel source) {
        ResolutionName = source.readString();
        ResolutionId = source.readInt();
        ModelID = source.readInt();
        Width = source.readInt();
        Height = source.readInt();
        MultiMode = source.readInt();
        isSelect = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ResolutionName);
        dest.writeInt(ResolutionId);
        dest.writeInt(ModelID);
        dest.writeInt(Width);
        dest.writeInt(Height);
        dest.writeInt(MultiMode);
        // isSelect is encoded as 1 or 0, and the readers treat any nonzero byte as true.
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<PhonereSolutionconfigs> CREATOR = new Parcelable.Creator<PhonereSolutionconfigs>() {
        @Override
        public PhonereSolutionconfigs createFromParcel(Parcel source) {
            return new PhonereSolutionconfigs(source);
        }

        @Override
        public PhonereSolutionconfigs[] newArray(int size) {
            return new PhonereSolutionconfigs[size];
        }
    };

    public PhonereSolutionconfigs(Parcel in) {
        ResolutionName = in.readString();
        ResolutionId = in.readInt();
        ModelID = in.readInt();
        Width = in.readInt();
        Height = in.readInt();
        MultiMode = in.readInt();
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
