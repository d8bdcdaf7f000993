/** Stand-in for XPopup's AttachPopupView (not served here): a popup placed beside its anchor view (atView), below by default. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(WindowManager.LayoutParams lp) {
        if (popupInfo.atView == null) {
            super.place(lp);
            return;
        }
        int[] at = new int[2];
        popupInfo.atView.getLocationOnScreen(at);
        int[] size = measureSelf();
        int w = popupInfo.atView.getWidth();
        int h = popupInfo.atView.getHeight();
        // With no position set, this stub always opens the popup below. XPopup's AttachPopupView
        // opens it above when there is too little room below.
        PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = at[0] + popupInfo.offsetX;
        lp.y = at[1] + popupInfo.offsetY;
        if (position == PopupPosition.Bottom) {
            lp.y += h;
        } else if (position == PopupPosition.Top) {
            lp.y -= size[1];
        } else if (position == PopupPosition.Left) {
            lp.x -= size[0];
        } else {
            lp.x += w;
        }
    }
}
