/*
 * Holds lists of file paths, MD5 strings and integer file types, plus a request-method string, on
 * top of the base user request fields. The parcel order is FilePath, RequestMethod, FileMd5 and
 * then FileType, which differs from the declaration order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateSignUrlReqInfo extends BaseUserReqInfo {

    /**
     * The declaration order does not define the parcel layout; writeToParcel does.
     */
    public List<String> FileMd5;
    public List<String> FilePath;
    public List<Integer> FileType;
    public String RequestMethod;

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The two string lists come back as null if they were written as null. FileType becomes an
        // empty list in that case, because readList fills a list made beforehand.
        this.FilePath = source.createStringArrayList();
        this.RequestMethod = source.readString();
        this.FileMd5 = source.createStringArrayList();
        this.FileType = new ArrayList<Integer>();
        source.readList(this.FileType, Integer.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.FilePath);
        dest.writeString(this.RequestMethod);
        dest.writeStringList(this.FileMd5);
        // FileType is written through the generic writeList, so each element is tagged and read
        // back as an Integer.
        dest.writeList(this.FileType);
    }

    public CreateSignUrlReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Follows the same sequence as readFromParcel and is used by CREATOR.
     */
    public CreateSignUrlReqInfo(Parcel in) {
        super(in);
        this.FilePath = in.createStringArrayList();
        this.RequestMethod = in.readString();
        this.FileMd5 = in.createStringArrayList();
        this.FileType = new ArrayList<Integer>();
        in.readList(this.FileType, Integer.class.getClassLoader());
    }

    public static final Creator<CreateSignUrlReqInfo> CREATOR = new Creator<CreateSignUrlReqInfo>() {
        public CreateSignUrlReqInfo createFromParcel(Parcel source) {
            return new CreateSignUrlReqInfo(source);
        }

        public CreateSignUrlReqInfo[] newArray(int size) {
            return new CreateSignUrlReqInfo[size];
        }
    };
}
