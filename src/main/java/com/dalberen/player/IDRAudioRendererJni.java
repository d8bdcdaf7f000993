package com.dalberen.player;

/**
 * 音频渲染回调
 */
public interface IDRAudioRendererJni {
    /**
     * 接收音频数据
     *
     * @param data     字节数组
     * @param offset   偏移量
     * @param length   长度
     * @param timeMs   时间戳，单位毫秒
     */
    void renderAudioFrame(byte[] data, int offset, int length, int timeMs);

    /**
     *接收音频数据，pcm16
     *
     * @param data      short数组
     * @param offset    偏移量
     * @param length    长度
     * @param timeMs    时间戳，单位毫秒
     */
    void renderAudioFrameByShort(short[] data, int offset, int length, int timeMs);

    /**
     * 重置
     */
    void reset();
}
