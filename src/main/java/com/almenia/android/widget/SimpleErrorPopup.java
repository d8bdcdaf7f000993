/*
 * A PositionPopupView whose content is inflated from the pp_simple_error layout returned by
 * getImplLayoutId.
 */
package com.almenia.android.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;
import com.almenia.android.R;

public class SimpleErrorPopup extends PositionPopupView {
    public SimpleErrorPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pp_simple_error;
    }
}
