/*
 * A GLSurfaceView that hands all control behaviour to a ControlUiHelp. Size changes, rotation, the
 * forwarding switch and listener registration pass straight through, and touches and key presses
 * go into the helper, which decides whether to forward them.
 */
package com.evtedex.media.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class ControlSurfaceView extends GLSurfaceView implements ControlViewListener {

    private ControlUiHelp mCounterControlUiHelp;

    public ControlSurfaceView(Context context) {
        this(context, null);
        init();
    }

    public ControlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This runs from the constructor, before the view has a parent, so the helper's sizing step
     * returns early and waits for a later onParentSizeChanged call. The null check keeps a single
     * helper across repeated calls.
     */
    public void init() {
        if (mCounterControlUiHelp == null) {
            mCounterControlUiHelp = new ControlUiHelp(this);
        }
        mCounterControlUiHelp.init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCounterControlUiHelp != null){
            mCounterControlUiHelp.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mCounterControlUiHelp.onKeyDown(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onParentSizeChanged() {
        mCounterControlUiHelp.onParentSizeChanged();
    }

    /**
     * Returning true claims every gesture, so the view keeps receiving the MOVE and UP events that
     * follow a DOWN even when the helper forwards nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCounterControlUiHelp.onTouch(event);
        return true;
    }

    @Override
    public void setOnKeyEventListener(ControlViewKeyEeventListener listener) {
        mCounterControlUiHelp.setControlViewKeyEeventListener(listener);
    }

    @Override
    public void setOnTouchEventListener(ControlViewTouchListener listener) {
        mCounterControlUiHelp.setControlViewTouchListener(listener);
    }

    @Override
    public void setScreenRotate(int rotate) {
        mCounterControlUiHelp.setScreenRotate(rotate);
    }

    @Override
    public void switchControllerKeyEvent(boolean isOn) {
        mCounterControlUiHelp.switchControllerKeyEvent(isOn);
    }
}
