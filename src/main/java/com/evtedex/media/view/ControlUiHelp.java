/*
 * Turns raw touches and key presses on a control view into listener callbacks, and sizes and
 * rotates that view against its parent. onParentSizeChanged copies the parent's size and picks a
 * rotation type from the parent's shape. Touches are divided by that size and rotated when the
 * type is 1, and setScreenRotate repositions the view once init has run. Nothing is forwarded
 * until switchControllerKeyEvent(true) is called.
 */
package com.evtedex.media.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.base.cmd.data.req.CmdTochpointInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ControlUiHelp {

    /**
     * Both listeners are held weakly, so callers must keep their own strong references, or events
     * are silently dropped once a listener is collected.
     */
    private WeakReference<ControlViewTouchListener> mControlViewTouchListener;
    private WeakReference<ControlViewKeyEeventListener> mControlViewKeyEeventListener;

    private ViewGroup.LayoutParams layoutParams;
    private View mView;
    private int sWidth, sHeight;
    private int rotateType;
    private boolean bInit;

    private int sendCount = 1;

    public ControlUiHelp(View mView) {
        this.mView = mView;
    }

    private long moveTime;
    /**
     * Divides each pointer by the stored size, so touches inside the view map to 0..1. For
     * example, with sWidth 720, sHeight 1280 and rotateType 1, a touch at (180, 320) gives (0.25,
     * 0.25) and is sent as (0.25, 0.75). If the size is still zero, the float division yields
     * infinity or NaN instead of throwing.
     */
    private void handleActionDown(MotionEvent event) {
        int action = event.getActionMasked();
        int length = event.getPointerCount();
        List<CmdTochpointInfo> touchPoints = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            int pointerId = event.getPointerId(i);
            // For pointer down/up the list keeps only the pointer at the action index.
            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
                if (i != event.getActionIndex())
                    continue;
            }
            float x = event.getX(i);
            float y = event.getY(i);
            float new_x = x / sWidth;
            float new_y = y / sHeight;

            // portrait: rotate the normalized point by 90 degrees
            if (rotateType == 1) {
                touchPoints.add(new CmdTochpointInfo(pointerId, new_y, 1.0f - new_x));
            }
            else {
                touchPoints.add(new CmdTochpointInfo(pointerId, new_x, new_y));
            }

        }

        if (null != mControlViewTouchListener && mControlViewTouchListener.get() != null){
            mControlViewTouchListener.get().onTouchEvent(action, event.getActionIndex(), touchPoints);
        }
    }

    /**
     * Only rotateType 2 resets the view, and any other value turns it. For example, with sWidth
     * 720 and sHeight 1280 the view moves to x 280, y -280, so after turning, its bounds span 1280
     * by 720 from the origin.
     */
    private void setScreenXY() {
        if (rotateType == 2) {
            mView.setX(0);
            mView.setY(0);
            mView.setRotation(0);
        }
        // otherwise turn the view by 90 degrees about its centre
        else {
            float tmpWidth = (sHeight - sWidth) / 2.0f;
            float tmpheight = (sWidth - sHeight) / 2.0f;
            mView.setX(tmpWidth);
            mView.setY(tmpheight);
            mView.setRotation(90);
        }
    }

    /**
     * bInit is set last, so setScreenRotate does nothing until this has run. Sizing is skipped if
     * the view has no parent yet.
     */
    public void init(){
        mView.setFocusable(true);
        mView.setKeepScreenOn(true);
        onParentSizeChanged();
        bInit = true;
    }

    private boolean isSwitchControllerKey = false;

    public void switchControllerKeyEvent(boolean isOn){
        isSwitchControllerKey = isOn;
    }

    public void onKeyDown(int keyCode) {
        if (!isSwitchControllerKey) {
            return;
        }
        if (mControlViewKeyEeventListener != null && mControlViewKeyEeventListener.get() != null){
            mControlViewKeyEeventListener.get().onKeyEvent(keyCode);
        }
    }

    public boolean isLanscape() {
        if (rotateType == 2) {
            return true;
        }
        return false;
    }

    /**
     * Both branches store the parent size unchanged, and only rotateType differs: it is 1 when the
     * parent is taller than it is wide, and 2 otherwise, including for a square parent.
     */
    public void onParentSizeChanged() {
        if (mView.getParent() == null)
            return;
        int width = ((ViewGroup)mView.getParent()).getWidth();
        int height = ((ViewGroup)mView.getParent()).getHeight();

        if (width < height) {
            sWidth = width;
            sHeight = height;
            rotateType = 1;
        }
        else {
            sWidth = width;
            sHeight = height;
            rotateType = 2;
        }
        layoutParams = mView.getLayoutParams();
        layoutParams.width = sWidth;
        layoutParams.height = sHeight;
        mView.setLayoutParams(layoutParams);
    }

    public void onTouch(MotionEvent event) {

        if (!isSwitchControllerKey) {
            return;
        }

        int action = event.getActionMasked();

        switch (action){
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            {
                // A down or up resets the move counter and is always forwarded without throttling.
                sendCount = 1;
                handleActionDown(event);
            }
            break;
            case MotionEvent.ACTION_MOVE: {

                sendCount++;

                // throttle move events to one every 10 ms
                if (System.currentTimeMillis() - moveTime >= 10){
                    moveTime = System.currentTimeMillis();
                    sendCount = 0;

                    handleActionDown(event);
                }
            }
            break;
        }
    }

    public void onDestory(){

    }

    public void setControlViewKeyEeventListener(ControlViewKeyEeventListener listener) {
        this.mControlViewKeyEeventListener = new WeakReference<>(listener);
    }

    public void setControlViewTouchListener(ControlViewTouchListener listener) {
        this.mControlViewTouchListener = new WeakReference<>(listener);
    }

    /**
     * Does nothing when the requested type is already current, including when it matches the type
     * that onParentSizeChanged just chose.
     */
    public void setScreenRotate(final int Rotation) {
        if (!bInit || Rotation == rotateType)
            return;
        rotateType = Rotation;
        setScreenXY();
    }
}
