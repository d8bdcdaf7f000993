package com.almenia.android.model.screencap;

/**
 * One method receives the saved file path, the other the screenshot data as the response delivered
 * it.
 */
public interface ScreenCapCallBack {
    /**
     * 获取文件路径
     * @param filePath
     */
    void imageFile(String filePath);
    /**
     * 获取图片
     * @param data
     */
    void image(String data);
}
