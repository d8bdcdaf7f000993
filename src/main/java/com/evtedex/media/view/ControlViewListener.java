/*
 * Operations shared by both control views, each of which delegates sizing, rotation, the
 * forwarding switch and listeners to a ControlUiHelp.
 */
package com.evtedex.media.view;

public interface ControlViewListener {

    void onParentSizeChanged();


    void switchControllerKeyEvent(boolean isOn);

    void setOnKeyEventListener(ControlViewKeyEeventListener keyeventListener);

    void setOnTouchEventListener(ControlViewTouchListener controlViewTouchListener);

    void setScreenRotate(final int Rotation);
}
