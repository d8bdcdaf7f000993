package com.dalberen.opengles;

/**
 * RGB input pass that shows the frame upright, turned clockwise by the given rotation.
 */
public class DRImageRGBRotateFilter extends DRImageRGBInputFilter {

    public enum RotationType {
        Rotation_0,
        Rotation_90,
        Rotation_180,
        Rotation_270
    }

    public DRImageRGBRotateFilter(RotationType type) {
        updateVertexBuffer(getFilterVertex(type));
    }

    /** Each quarter turn maps the texture coordinate (u, v) of filterVertex_180 to (v, 1 - u). */
    private static float[] getFilterVertex(RotationType type) {
        float[] vertex = DRImageVertex.filterVertex_180.clone();
        for (int turn = 0; turn < type.ordinal(); turn++) {
            for (int i = 0; i < vertex.length; i += 4) {
                float u = vertex[i + 2];
                vertex[i + 2] = vertex[i + 3];
                vertex[i + 3] = 1f - u;
            }
        }
        return vertex;
    }
}
