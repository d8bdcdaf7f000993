package com.dalberen.opengles;

public class DRImageRGBFlipFilter extends DRImageRGBInputFilter {

    public enum FlipType {
        FlipType_Vertical, //垂直镜像
        FlipType_Horizontal, //水平镜像
        FlipType_Clockwise_90, //顺时针旋转90度
    }

    public DRImageRGBFlipFilter(FlipType type ) {
        updateVertexBuffer(getFilterVertex(type));
    }

    /**
     * Vertical gives filterVertex_180, horizontal gives filterVertex_mirror and clockwise 90 gives
     * filterVertex_90. A null type throws NullPointerException at the switch.
     */
    private static float[] getFilterVertex(FlipType type) {
        float[] filterVertex = DRImageVertex.filterVertex_0;

        switch (type) {
            case FlipType_Vertical:
                filterVertex = DRImageVertex.filterVertex_180;
                break;

            case FlipType_Horizontal:
                filterVertex = DRImageVertex.filterVertex_mirror;
                break;

            case FlipType_Clockwise_90:
                filterVertex = DRImageVertex.filterVertex_90;
                break;

            default:
                break;
        }

        return filterVertex;
    }
}
