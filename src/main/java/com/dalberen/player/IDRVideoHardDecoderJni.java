package com.dalberen.player;

/**
 * Hardware decoding path. Key frames arrive with their parameter sets split out from the frame
 * data. Frames obtained from getDecodeVideoFrame are passed back through releaseVideoFrame.
 */
public interface IDRVideoHardDecoderJni {
    /**
     * 硬件解码
     *
     * @param bytes  数据
     * @param length 长度
     * @param timeMs 累计时间戳
     * @return 是否成功
     */
    boolean decodeVideoFrame(byte[] bytes, int length, long timeMs);

    /**
     * 硬件解码关键帧
     *
     * @param bSps    sps的字节数组
     * @param spsLen  sps的数据长度
     * @param bPps    pps的字节数组
     * @param ppsLen  pps的数据长度
     * @param bIDR    vps的字节数组
     * @param idrLen  vps的数据长度
     * @param nFormat 结构类型
     * @param timeMs  累计时间戳
     * @return 是否成功
     */
    boolean decodeVideoKeyFrame(byte[] bSps, int spsLen, byte[] bPps, int ppsLen, byte[] bIDR, int idrLen, int nFormat, long timeMs);

    /**
     * 获取解码图片
     *
     * @return
     */
    DRVideoFrame getDecodeVideoFrame();

    /**
     * 释放解码帧
     *
     * @param frame
     */
    void releaseVideoFrame(DRVideoFrame frame);

    /**
     * 暂停解码
     */
    void pause();

    /**
     * 重置硬件解码
     *
     * @return
     */
    boolean reset();
}
