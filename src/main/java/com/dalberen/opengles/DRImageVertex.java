package com.dalberen.opengles;

/**
 * Two triangles covering the view, four floats per vertex: x, y, then texture u, v.
 * 0 keeps texture coordinates as they are, 180 mirrors them vertically (image rows top-down
 * shown upright), mirror mirrors them horizontally, 90 is that upright picture turned 90 degrees
 * clockwise.
 */
public class DRImageVertex {
    public static final float[] filterVertex_0 = {
            -1f, -1f, 0f, 0f,   1f, -1f, 1f, 0f,   -1f, 1f, 0f, 1f,
            -1f, 1f, 0f, 1f,    1f, -1f, 1f, 0f,   1f, 1f, 1f, 1f,
    };

    public static final float[] filterVertex_90 = {
            -1f, -1f, 1f, 1f,   1f, -1f, 1f, 0f,   -1f, 1f, 0f, 1f,
            -1f, 1f, 0f, 1f,    1f, -1f, 1f, 0f,   1f, 1f, 0f, 0f,
    };

    public static final float[] filterVertex_mirror = {
            -1f, -1f, 1f, 0f,   1f, -1f, 0f, 0f,   -1f, 1f, 1f, 1f,
            -1f, 1f, 1f, 1f,    1f, -1f, 0f, 0f,   1f, 1f, 0f, 1f,
    };

    public static final float[] filterVertex_180 = {
            -1f, -1f, 0f, 1f,   1f, -1f, 1f, 1f,   -1f, 1f, 0f, 0f,
            -1f, 1f, 0f, 0f,    1f, -1f, 1f, 1f,   1f, 1f, 1f, 0f,
    };
}
