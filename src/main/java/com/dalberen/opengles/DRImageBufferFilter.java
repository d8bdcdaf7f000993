/*
 * Runs one shader pass through three hooks that subclasses override: onDrawStart binds the target
 * and the program, onDrawFrame draws and picks the result texture, and onDrawFinish undoes those
 * bindings. The program is compiled lazily on the first draw. setOutputSize only records the size
 * and a flag, and the frame buffer is rebuilt at the next onDrawStart, where GL calls are allowed.
 * While it draws off-screen, the caller's viewport is saved first and restored afterwards. destroy
 * deletes the GL objects, so it has to run on the GL thread with the same context current.
 */
package com.dalberen.opengles;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One GLES20 shader pass. With an output size set it draws into its own frame buffer and
 * onDrawFrame returns that buffer's texture; without one it draws into the bound target (the view).
 * GL calls only run inside draw(), on the GL thread.
 */
public class DRImageBufferFilter {
    private final String vertexShader;
    private final String fragmentShader;
    /**
     * A direct buffer in native byte order, as glVertexAttribPointer requires for client-side
     * arrays.
     */
    private FloatBuffer vertexBuffer;
    private int program;
    private int frameBuffer;
    private int frameTexture;
    private int outputWidth;
    private int outputHeight;
    private boolean outputChanged;
    private final int[] viewport = new int[4];

    public DRImageBufferFilter(String vertexShader, String fragmentShader, float[] vertex) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        updateVertexBuffer(vertex);
    }

    public int getProgram() {
        return program;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public void updateVertexBuffer(float[] vertex) {
        // Four bytes per float; the 24-float quads of DRImageVertex need 96 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(vertex.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewound so readers start at the first vertex.
        buffer.put(vertex).position(0);
        vertexBuffer = buffer;
    }

    /** Draw into an own texture of this size (0 x 0: draw into the bound target). */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        // Only a flag here, because this may be called off the GL thread; onDrawStart does the
        // actual delete and create.
        outputChanged = true;
    }

    public void init() {
        // 0 means no program yet, since GL never hands out name 0. If createProgram throws,
        // program stays 0 and the next draw tries again.
        if (program == 0) {
            program = createProgram(vertexShader, fragmentShader);
        }
    }

    /**
     * Returns the texture that holds this pass's output: the own frame texture when a frame buffer
     * exists, otherwise what onDrawFrame returns.
     */
    public int draw(int textureId) {
        init();
        onDrawStart(textureId);
        int result = onDrawFrame(textureId);
        onDrawFinish(textureId);
        return result;
    }

    public void onDrawStart(int textureId) {
        if (outputChanged) {
            outputChanged = false;
            deleteFrameBuffer();
            // A zero or negative side leaves no frame buffer, so the pass draws into whatever
            // target is bound, for example the view.
            if (outputWidth > 0 && outputHeight > 0) {
                createFrameBuffer();
            }
        }
        if (frameBuffer != 0) {
            // Saved so that onDrawFinish can restore the caller's viewport after drawing at the
            // output size.
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
        }
        GLES20.glUseProgram(program);
    }

    public int onDrawFrame(int textureId) {
        // The base pass issues no draw call; subclasses draw and then call this to pick the result
        // texture.
        return frameBuffer != 0 ? frameTexture : textureId;
    }

    public void onDrawFinish(int textureId) {
        GLES20.glUseProgram(0);
        if (frameBuffer != 0) {
            // Binds the default frame buffer 0, not the one that was bound before onDrawStart.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        }
    }

    public void destroy() {
        deleteFrameBuffer();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    private void createFrameBuffer() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        frameTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
        setTextureParameters();
        // A null pixel pointer allocates RGBA storage of the output size without filling it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture, 0);
        // Unbound again so that nothing draws into it until onDrawStart binds it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private void deleteFrameBuffer() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{frameTexture}, 0);
            // Reset to 0 so a repeated delete or destroy skips the GL calls, and onDrawFrame falls
            // back to the input texture.
            frameBuffer = 0;
            frameTexture = 0;
        }
    }

    /**
     * Linear filtering scales smoothly, and clamping stops samples at u or v of 0 or 1 from
     * wrapping to the opposite edge.
     */
    static void setTextureParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Shaders attached to a program are only flagged for deletion here; GL frees them when the
        // program is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On a link failure the program is deleted and the exception carries GL's info log, so
        // init leaves program at 0.
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("GL program link failed: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // On a compile failure the shader is deleted and the exception carries the compile log.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("GL shader compile failed: " + log);
        }
        return shader;
    }
}
