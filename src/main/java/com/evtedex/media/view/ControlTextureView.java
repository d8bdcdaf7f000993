/*
 * A TextureView that gives its control behaviour to a ControlUiHelp, the same way as the surface
 * variant. Setters and size changes pass straight through, and touches and key presses go to the
 * helper, which may forward them.
 */
package com.evtedex.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;

public class ControlTextureView extends TextureView implements ControlViewListener {

    private ControlUiHelp mCounterControlUiHelp;

    public ControlTextureView(Context context) {
        this(context, null, 0);
        init();
    }

    public ControlTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ControlTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each call creates a fresh helper, which drops any listeners and switch state set on an
     * earlier one. The helper's init is posted because View.post holds the runnable until the view
     * is attached, so the parent size it reads exists by then.
     */
    public void init() {
        mCounterControlUiHelp = new ControlUiHelp(this);
        post(new Runnable() {
            @Override
            public void run() {
                mCounterControlUiHelp.init();
            }
        });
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
        // The helper sees the key first, and super still runs afterwards, so default key handling
        // is kept.
        mCounterControlUiHelp.onKeyDown(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onParentSizeChanged() {
        mCounterControlUiHelp.onParentSizeChanged();
    }

    /**
     * Always returns true, so the rest of each gesture keeps arriving here.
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
