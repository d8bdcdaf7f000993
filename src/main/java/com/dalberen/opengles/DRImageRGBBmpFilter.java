/*
 * Uploads a held Bitmap into the 2D texture bound at draw time, then lets the parent input filter
 * draw with the vertex layout filterVertex_180; updateBmpFrame sets the bitmap.
 */
package com.dalberen.opengles;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class DRImageRGBBmpFilter extends DRImageRGBInputFilter {

    private Bitmap bitmap ;
    public DRImageRGBBmpFilter() {
        super();
        bitmap = null;
        updateVertexBuffer(DRImageVertex.filterVertex_180);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int onDrawFrame(int textureId) {

        //必要时刷新处理
        if (bitmap != null) {
            // Re-uploads on every frame while a bitmap is set, not only after updateBmpFrame.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }

        return super.onDrawFrame(textureId);
    }

    public void updateBmpFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
