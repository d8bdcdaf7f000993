/** Stand-in for XPopup's PositionPopupView (not served here): a popup placed at offsetX/offsetY from the screen's top-left. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

public abstract class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = popupInfo.offsetX;
        lp.y = popupInfo.offsetY;
    }
}
