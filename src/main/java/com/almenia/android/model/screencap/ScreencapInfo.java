/*
 * Per-tag screenshot state kept by ScreencapManager: URL, image path, listener, last capture time
 * and in-flight client.
 */
package com.almenia.android.model.screencap;

import com.base.cmd.connect.client.CmdClinetSimpleMoreModel;

public class ScreencapInfo {
    public String url;
    public String imageData;
    public String imageFilePath;//图片路径
    public ScreenCapCallBack mCallBack;
    public long capTime;//上次截图时间
    public CmdClinetSimpleMoreModel mClinetModel;
}
