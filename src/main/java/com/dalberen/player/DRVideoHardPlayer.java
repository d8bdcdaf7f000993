/*
 * Passes each native frame's pixels and size to the most recently set renderer binder. The
 * volatile field is read once into a local, and a frame is dropped while no binder is set or when
 * the frame or its data is null.
 */
package com.dalberen.player;

/**
 * Hard decoding output: frames from DRVideoHardDecoder go to the bound renderer.
 */
public class DRVideoHardPlayer implements IDRVideoHardRendererJni {
    private volatile DRPlayerRendererBinder rendererBinder;

    public void setRendererBinder(DRPlayerRendererBinder rendererBinder) {
        this.rendererBinder = rendererBinder;
    }

    @Override
    public void renderVideoFrame(DRVideoFrame frame) {
        DRPlayerRendererBinder binder = rendererBinder;
        if (binder != null && frame != null && frame.data != null) {
            binder.updateFrame(frame.data, frame.width, frame.height);
        }
    }
}
