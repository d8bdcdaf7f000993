/*
 * Builds a filter group that applies the caller's RGB rotation and then a brightness filter fixed
 * at level 0.08. The rotation filter is added to the group first and the brightness filter second.
 */
package com.dalberen.opengles.sample;

import com.dalberen.opengles.DRImageBrightnessFilter;
import com.dalberen.opengles.DRImageGroupFilter;
import com.dalberen.opengles.DRImageRGBRotateFilter;

public class DRImageAdjustFilter extends DRImageGroupFilter {

    private DRImageRGBRotateFilter rotateFilter = null;
    private DRImageBrightnessFilter brightnessFilter = null;

    public DRImageAdjustFilter(DRImageRGBRotateFilter.RotationType rotationType) {
        super();
        rotateFilter = new DRImageRGBRotateFilter(rotationType);
        brightnessFilter = new DRImageBrightnessFilter();
        addFilter(rotateFilter);
        if (brightnessFilter != null){
            // The brightness level is set before the filter is added to the group, so it is
            // already in place when the group holds it.
            brightnessFilter.setBrightnessLevel(0.08F);
            addFilter(brightnessFilter);
        }
    }
}
