/** Stand-in for XPopup's PopupInfo (not served here): the options a Builder collected for one popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDestroyOnDismiss;
    public boolean hasShadowBg = true;
    public View atView;
    public int offsetX;
    public int offsetY;
    public PopupPosition popupPosition;
}
