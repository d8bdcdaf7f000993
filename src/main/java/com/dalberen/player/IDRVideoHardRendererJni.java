package com.dalberen.player;

/**
 * 硬解码视频渲染
 */
public interface IDRVideoHardRendererJni {
    /**
     * 接收视频渲染帧
     * @param frame
     */
    void renderVideoFrame(DRVideoFrame frame);
}
