/*
 * Input pass that owns a texture, uploads the latest RGBA frame into it and draws it as two
 * triangles with its vertex buffer. The draw argument is not sampled; the pass always samples its
 * own texture. Each vertex is four floats, so position and texture coordinate read the same buffer
 * with a 16-byte stride, starting at float 0 and at float 2. A frame is uploaded once and then
 * dropped, so later draws reuse the texture until updateRGBFrame gives a new frame.
 */
package com.dalberen.opengles;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * First pass of a chain: owns the input texture, uploads the latest RGBA frame into it (rows top
 * to bottom) and draws it with the current vertex buffer.
 */
public class DRImageRGBInputFilter extends DRImageBufferFilter {
    private static final String vertexShaderString = "" +
            "attribute vec4 aPosition; \n" +
            "attribute vec4 aTextureCoordinate; \n" +
            "varying vec2 vTextureCoordinate; \n" +
            "void main() { \n" +
            "    vTextureCoordinate = aTextureCoordinate.xy; \n" +
            "    gl_Position = aPosition; \n" +
            "} \n";

    private static final String fragmentShaderString = "" +
            "varying highp vec2 vTextureCoordinate; \n" +
            "uniform sampler2D uInputTexture; \n" +
            "void main() { \n" +
            "    gl_FragColor = texture2D(uInputTexture, vTextureCoordinate); \n" +
            "} \n";

    /**
     * Created in init and deleted only in destroy, so it keeps the last uploaded frame between
     * draws.
     */
    private int inputTexture;
    private int aPosition;
    private int aTextureCoordinate;
    /**
     * The array itself is kept and not copied, so the caller must not change it before the next
     * draw uploads it.
     */
    private byte[] rgbData;
    private int rgbWidth;
    private int rgbHeight;

    public DRImageRGBInputFilter() {
        super(vertexShaderString, fragmentShaderString, DRImageVertex.filterVertex_0);
    }

    /** Keeps the frame; it is uploaded on the next draw. */
    public void updateRGBFrame(byte[] data, int width, int height) {
        rgbData = data;
        rgbWidth = width;
        rgbHeight = height;
    }

    @Override
    public void init() {
        super.init();
        // Created once per filter; 0 means not created yet, because GL never hands out name 0.
        if (inputTexture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            inputTexture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
            setTextureParameters();
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    @Override
    public void onDrawStart(int textureId) {
        // The base call binds this pass's target and program first, so the attribute and uniform
        // setup below applies to that program.
        super.onDrawStart(textureId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        // Looked up on each draw; -1 would mean the attribute is missing from the program.
        aPosition = GLES20.glGetAttribLocation(getProgram(), "aPosition");
        aTextureCoordinate = GLES20.glGetAttribLocation(getProgram(), "aTextureCoordinate");
        getVertexBuffer().position(0);
        // Stride 16 = 4 floats × 4 bytes; the next position(2) moves to the first u, so the
        // texture coordinate uses the same stride.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 16, getVertexBuffer());
        GLES20.glEnableVertexAttribArray(aPosition);
        getVertexBuffer().position(2);
        GLES20.glVertexAttribPointer(aTextureCoordinate, 2, GLES20.GL_FLOAT, false, 16, getVertexBuffer());
        GLES20.glEnableVertexAttribArray(aTextureCoordinate);
        // Sampler unit 0 matches the texture bound to GL_TEXTURE0 above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgram(), "uInputTexture"), 0);
    }

    @Override
    public int onDrawFrame(int textureId) {
        if (rgbData != null) {
            // Rows are read tightly packed, without padding at the end of a row.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            // Reallocates the texture at the frame's size on each upload; rgbData must hold at
            // least width × height × 4 bytes.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, rgbWidth, rgbHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(rgbData));
            // Dropped after upload so later draws without a new frame skip the copy.
            rgbData = null;
        }
        // Passing inputTexture makes the result this texture when the pass has no own output
        // buffer.
        int result = super.onDrawFrame(inputTexture);
        // Six vertices: the two triangles that cover the target.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        return result;
    }

    @Override
    public void onDrawFinish(int textureId) {
        // Turns off the arrays enabled in onDrawStart before the base unbinds the program and
        // restores the frame buffer.
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        super.onDrawFinish(textureId);
    }

    @Override
    public void destroy() {
        // The input texture is deleted here; super.destroy then deletes the frame buffer and the
        // program.
        if (inputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
            inputTexture = 0;
        }
        super.destroy();
    }
}
