/*
 * A single int constant, 911, used as an activity request code.
 */
package com.almenia.data.cfg;

public class PhotoCfg {

	/* 调用easyphoto拍摄照片的intent req_code */
	public static final int EASY_PHOTO_CODE = 911;

}
