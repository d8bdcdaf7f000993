/*
 * Callback that receives the key codes a control view forwards while forwarding is on.
 */
package com.evtedex.media.view;

public interface ControlViewKeyEeventListener {

    /**
     * 按键事件回调
     * @param keyCode
     */
    void onKeyEvent(int keyCode);
}
