/*
 * Holds one transformation request for ImageLoadManager: a TransType, a corner type that defaults
 * to all corners, and an int size that defaults to 0 unless the two-argument constructor sets it.
 */
package com.evtedex.commcon.glide;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TransInfo {
    public ImageLoadManager.TransType transType;

    public RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;

    public int size = 0;

    public TransInfo() {
    }

    public TransInfo(ImageLoadManager.TransType transType, int size) {
        this.transType = transType;
        this.size = size;
    }

    public TransInfo(ImageLoadManager.TransType transType) {
        this.transType = transType;
    }
}
