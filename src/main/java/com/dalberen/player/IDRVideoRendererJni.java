package com.dalberen.player;

/**
 * 软解码视频帧渲染
 */
public interface IDRVideoRendererJni {
    /**
     * 接收视频帧
     *
     * @param data 字节数组
     * @param len  长度
     * @param texWidth  宽
     * @param texHeight 高
     */
    void renderVideoFrame(byte[] data, int len, int texWidth, int texHeight);
}
