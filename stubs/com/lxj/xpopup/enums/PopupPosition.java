/** Stand-in for XPopup's PopupPosition (not served here): where a popup sits relative to its anchor. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
