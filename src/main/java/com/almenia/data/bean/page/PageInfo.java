/*
 * Holds paging data: total pages, page index, page size, total entries and a last-page flag. It
 * copies them through a Parcel as four ints and a byte, in the order pc, pi, ps, dc, ilp. The
 * Parcel constructor, which CREATOR calls, and readFromParcel both read that same order.
 */
package com.almenia.data.bean.page;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {

    /**
     * pc : 总页数
     * pi : 页码
     * ps : 每页条数
     * dc : 总条数
     * ilp : 是否最后一页
     */
    public int pc;
    /**
     * A new instance starts at page 1 with 10 entries per page, and reading from a Parcel
     * overwrites both defaults.
     */
    public int pi =1 ;
    public int ps =10;
    public int dc;
    public boolean ilp;

    public PageInfo() {
    }

    public void readFromParcel(Parcel source) {
        this.pc = source.readInt();
        this.pi = source.readInt();
        this.ps = source.readInt();
        this.dc = source.readInt();
        this.ilp = source.readByte() != 0;
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pc);
        dest.writeInt(this.pi);
        dest.writeInt(this.ps);
        dest.writeInt(this.dc);
        // ilp is written as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.ilp ? (byte) 1 : (byte) 0);
    }

    public PageInfo(Parcel in) {
        this.pc = in.readInt();
        this.pi = in.readInt();
        this.ps = in.readInt();
        this.dc = in.readInt();
        this.ilp = in.readByte() != 0;
    }
}
