/*
 * Draws frames into a GLSurfaceView only when asked. updateFrame, called on the decoding thread,
 * stores the newest frame under the object lock and requests a render, so a frame that is not yet
 * drawn is replaced by the next one. onDrawFrame, on the GL thread, copies the shared fields under
 * the same lock. It rebuilds the rotate filter when the rotation changes or after a new surface,
 * and uploads only when the frame changed. The filter draws into a viewport chosen by the fill
 * mode.
 */
package com.dalberen.player;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dalberen.config.DRRtcConfig;
import com.dalberen.opengles.DRImageRGBRotateFilter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the latest RGBA frame into a GLSurfaceView, on demand. The frame is turned a quarter
 * when its shape does not match the render orientation (auto: never) and placed per fill mode.
 */
public class DRPlayerRendererBinder implements GLSurfaceView.Renderer {
    private final GLSurfaceView glSurfaceView;
    private final DRRtcConfig.FillMode fillMode;
    /**
     * Starts from the global DRRtcConfig setting; volatile because it is set off the GL thread and
     * read in getRotation.
     */
    private volatile DRRtcConfig.RenderOrientationMode renderOrientationMode = DRRtcConfig.renderOrientationMode;

    private byte[] frameData;
    private int frameWidth;
    private int frameHeight;
    /**
     * True while the stored frame has not been uploaded; set by updateFrame and by
     * onSurfaceCreated, cleared by onDrawFrame.
     */
    private boolean frameChanged;

    private DRImageRGBRotateFilter filter;
    private DRImageRGBRotateFilter.RotationType filterRotation;
    private int viewWidth;
    private int viewHeight;

    public DRPlayerRendererBinder(GLSurfaceView glSurfaceView, DRRtcConfig.FillMode fillMode, boolean useHevcDecoder) {
        this.glSurfaceView = glSurfaceView;
        this.fillMode = fillMode;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // With on-demand rendering, frames are drawn only after requestRender, which updateFrame
        // and changeRenderOrientationMode call.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setRenderOrientationMode(DRRtcConfig.RenderOrientationMode renderOrientationMode) {
        this.renderOrientationMode = renderOrientationMode;
    }

    public void changeRenderOrientationMode(DRRtcConfig.RenderOrientationMode renderOrientationMode) {
        setRenderOrientationMode(renderOrientationMode);
        // Unlike setRenderOrientationMode, this redraws at once, so the turn shows without waiting
        // for the next frame.
        glSurfaceView.requestRender();
    }

    /** Called from the decoding thread with each new frame. */
    public void updateFrame(byte[] data, int width, int height) {
        synchronized (this) {
            frameData = data;
            frameWidth = width;
            frameHeight = height;
            frameChanged = true;
        }
        glSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new EGL context: GL objects of the old one are gone.
        filter = null;
        // Forces a new upload of the frame already held, because the texture of the old context is
        // gone.
        synchronized (this) {
            frameChanged = frameData != null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The whole view is cleared black before the viewport is narrowed, so the bars left by fit
        // mode stay black.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        byte[] data;
        int width;
        int height;
        boolean changed;
        synchronized (this) {
            data = frameData;
            width = frameWidth;
            height = frameHeight;
            changed = frameChanged;
            // Cleared under the lock, so a frame that arrives after this copy sets it again and
            // gets uploaded on the next draw.
            frameChanged = false;
        }
        // Until the first frame arrives, the view stays cleared black.
        if (data == null) {
            return;
        }
        DRImageRGBRotateFilter.RotationType rotation = getRotation(width, height);
        // Rotation is fixed in a filter's vertex buffer, so a change needs a new filter. Its
        // texture is empty, which is why changed is forced true.
        if (filter == null || filterRotation != rotation) {
            if (filter != null) {
                filter.destroy();
            }
            filter = new DRImageRGBRotateFilter(rotation);
            filterRotation = rotation;
            changed = true;
        }
        if (changed) {
            filter.updateRGBFrame(data, width, height);
        }
        boolean turned = rotation == DRImageRGBRotateFilter.RotationType.Rotation_90;
        // A quarter turn swaps the picture's sides: a 1920 × 1080 frame in portrait mode is placed
        // as a 1080 × 1920 picture.
        setViewport(turned ? height : width, turned ? width : height);
        // The argument is not used for sampling; with no output size the filter draws straight
        // into the view.
        filter.draw(0);
    }

    private DRImageRGBRotateFilter.RotationType getRotation(int width, int height) {
        DRRtcConfig.RenderOrientationMode mode = renderOrientationMode;
        // Turns only when the frame's shape disagrees with a fixed orientation; other modes and
        // square frames give Rotation_0.
        boolean turn = (mode == DRRtcConfig.RenderOrientationMode.RenderOrientationModePortrait && width > height)
                || (mode == DRRtcConfig.RenderOrientationMode.RenderOrientationModeLandScape && height > width);
        return turn ? DRImageRGBRotateFilter.RotationType.Rotation_90 : DRImageRGBRotateFilter.RotationType.Rotation_0;
    }

    /** Stretch fills the view; fit shows the whole picture; fill covers the view and crops. */
    private void setViewport(int imageWidth, int imageHeight) {
        if (fillMode == DRRtcConfig.FillMode.FillModeStretch) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            return;
        }
        // View 1080 × 1920, picture 1920 × 1080: fit uses the smaller scale 0.5625 and gives 1080
        // × 608 at y 656. Fill uses about 1.778 and gives 3413 × 1920 at x −1166, so the sides
        // fall outside the view.
        float scaleX = (float) viewWidth / imageWidth;
        float scaleY = (float) viewHeight / imageHeight;
        float scale = fillMode == DRRtcConfig.FillMode.FillModeAspectRatioFit ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        int width = Math.round(imageWidth * scale);
        int height = Math.round(imageHeight * scale);
        GLES20.glViewport((viewWidth - width) / 2, (viewHeight - height) / 2, width, height);
    }
}
