/*
 * Holds the list of patch GUIDs reported as erroneous and carries it through a Parcel as a string
 * list.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Desc 检查补丁返回参数实体类
 */
public class CheckPatchCodeRespInfo implements Parcelable {

  public List<String>  ErrorPatchGUIDs; //错误补丁的guid

  public CheckPatchCodeRespInfo() {
  }

  /**
   * createStringArrayList returns a new list, or null when a null list was written, so
   * ErrorPatchGUIDs may be null after reading.
   */
  public void readFromParcel(Parcel source) {
    this.ErrorPatchGUIDs = source.createStringArrayList();
  }

  public CheckPatchCodeRespInfo(Parcel in) {
    this.ErrorPatchGUIDs = in.createStringArrayList();
  }



  /**
   * Used by Parcel to rebuild the object from that single list.
   */
  public static final Parcelable.Creator<CheckPatchCodeRespInfo> CREATOR =
      new Parcelable.Creator<CheckPatchCodeRespInfo>() {
    @Override
    public CheckPatchCodeRespInfo createFromParcel(Parcel source) {
      return new CheckPatchCodeRespInfo(source);
    }

    @Override
    public CheckPatchCodeRespInfo[] newArray(int size) {
      return new CheckPatchCodeRespInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(this.ErrorPatchGUIDs);
  }
}
