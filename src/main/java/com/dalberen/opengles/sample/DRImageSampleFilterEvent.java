/*
 * Declares one method through which a float brightness level is handed over.
 */
package com.dalberen.opengles.sample;

public interface DRImageSampleFilterEvent {
    public void setBrightnessLevel(float brightness);
}
