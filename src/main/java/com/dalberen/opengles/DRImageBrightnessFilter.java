/*
 * Applies a brightness shift to a 2D texture in an OpenGL ES 2.0 pass built on
 * DRImageBufferFilter. The fragment shader adds one brightness level to red, green and blue and
 * keeps alpha, so a level of 0.2 lifts a channel value of 0.5 to 0.7, and the default of 0 leaves
 * the image unchanged. The three overrides split a draw: onDrawStart binds the texture and feeds
 * attributes and uniforms, onDrawFrame issues the draw call, and onDrawFinish releases the
 * bindings.
 */
package com.dalberen.opengles;

import android.opengl.GLES20;

public class DRImageBrightnessFilter extends DRImageBufferFilter {
	private int aPosition;
	private int aTextureCoordinate;
	private int uInputTexture;
	private float brightnessLevel;
	private int uBrightness;

	private static String vertexShaderString = "" +
		"// 图像顶点着色器 \n" +
		"// 纹理坐标(输入) \n" +
		"attribute vec4 aPosition; \n" +
		"// 自定义屏幕坐标(输入) \n" +
		"attribute vec4 aTextureCoordinate; \n" +
		"// 片段着色器(输出) \n" +
		"varying vec2 vTextureCoordinate; \n" +
		"void main() { \n" +
		"\t\tvTextureCoordinate = aTextureCoordinate.xy; \n" +
		"\t\tgl_Position = aPosition; \n" +
		"} \n";

	private static String fragmentShaderString = "" +
		"varying highp vec2 vTextureCoordinate; \n" +
		"uniform sampler2D uInputTexture; \n" +
		"uniform lowp float uBrightness; \n" +
		"void main() { \n" +
		"\t\tlowp vec4 textureColor = texture2D(uInputTexture, vTextureCoordinate); \n" +
		" \t\tgl_FragColor = vec4((textureColor.rgb + vec3(uBrightness)), textureColor.w); \n" +
		" } \n";

	public DRImageBrightnessFilter() {
		super(vertexShaderString, fragmentShaderString, DRImageVertex.filterVertex_0);
	}

	public DRImageBrightnessFilter(float brightnessLevel) {
		super(vertexShaderString, fragmentShaderString, DRImageVertex.filterVertex_0);
		this.brightnessLevel = brightnessLevel;
	}

	/**
	 * Only stores the value; it reaches the shader at the next onDrawStart through glUniform1f.
	 */
	public void setBrightnessLevel(float brightnessLevel) {
		this.brightnessLevel = brightnessLevel;
	}

	@Override
	public void onDrawFinish(int textured) {
		// Disables both attributes and unbinds the texture before the base class finishes.
		GLES20.glDisableVertexAttribArray(aPosition);
		GLES20.glDisableVertexAttribArray(aTextureCoordinate);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		super.onDrawFinish(textured);
	}

	@Override
	public int onDrawFrame(int textured) {
		// The base class runs first. Six vertices are then drawn as two GL_TRIANGLES, which form
		// one quad, and the base result is returned unchanged.
		int result = super.onDrawFrame(textured);
		// 绘制顶点数(6个)
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		return result;
	}

	@Override
	public void onDrawStart(int textured) {
		super.onDrawStart(textured);

		// Texture unit 0 is the unit the uInputTexture sampler is pointed at below, so these two
		// must change together.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textured);

		// Locations are looked up from the current program on every start; a name the program
		// lacks yields -1.
		aPosition = GLES20.glGetAttribLocation(getProgram(), "aPosition");
		aTextureCoordinate = GLES20.glGetAttribLocation(getProgram(), "aTextureCoordinate");
		uInputTexture = GLES20.glGetUniformLocation(getProgram(), "uInputTexture");
		uBrightness = GLES20.glGetUniformLocation(getProgram(), "uBrightness");

		if (getVertexBuffer() != null) {
			getVertexBuffer().position(0);
			// The stride is 2 * 8 = 16 bytes, which is four GL_FLOAT values per vertex: two for
			// position, then two for the texture coordinate. Setting the buffer position to 2
			// skips to that coordinate pair. With no vertex buffer, this attribute setup is
			// skipped, but the uniforms are still set.
			GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 2 * 8, getVertexBuffer());
			GLES20.glEnableVertexAttribArray(aPosition);
			getVertexBuffer().position(2);
			GLES20.glVertexAttribPointer(aTextureCoordinate, 2, GLES20.GL_FLOAT, false, 2 * 8, getVertexBuffer());
			GLES20.glEnableVertexAttribArray(aTextureCoordinate);
		}

		GLES20.glUniform1f(uBrightness, brightnessLevel);

		// 给纹理设置索引0
		GLES20.glUniform1i(uInputTexture, 0);
	}
}
