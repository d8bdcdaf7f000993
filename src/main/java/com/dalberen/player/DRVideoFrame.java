package com.dalberen.player;

/**
 * One decoded picture as RGBA bytes, rows top to bottom. bufferIndex is the decoder output buffer
 * it came from (-1 if none), given back through IDRVideoHardDecoderJni.releaseVideoFrame.
 */
public class DRVideoFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final long timeMs;
    public int bufferIndex = -1;

    public DRVideoFrame(byte[] data, int width, int height, long timeMs) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timeMs = timeMs;
    }
}
