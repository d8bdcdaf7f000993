package com.dalberen.player;

/**
 * Soft decoding output: the native player hands each RGBA frame here and it goes to the bound
 * renderer.
 */
public class DRVideoPlayer implements IDRVideoRendererJni {
    private volatile DRPlayerRendererBinder rendererBinder;

    public void setRendererBinder(DRPlayerRendererBinder rendererBinder) {
        this.rendererBinder = rendererBinder;
    }

    @Override
    public void renderVideoFrame(byte[] data, int len, int texWidth, int texHeight) {
        DRPlayerRendererBinder binder = rendererBinder;
        if (binder != null) {
            binder.updateFrame(data, texWidth, texHeight);
        }
    }
}
