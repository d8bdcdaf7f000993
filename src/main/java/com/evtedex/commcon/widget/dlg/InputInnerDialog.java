/*
 * A plain Dialog that hides the soft keyboard for a registered edit field whenever it is
 * dismissed, by any path. setEditText should be called first, as InputDialog does in initView.
 */
package com.evtedex.commcon.widget.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InputInnerDialog extends Dialog {

    private EditText mEditText;

    public InputInnerDialog(@NonNull Context context) {
        super(context);
    }

    public InputInnerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public InputInnerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setEditText(EditText etLiveRoomInputContent) {
        mEditText = etLiveRoomInputContent;
    }

    @Override
    public void dismiss() {

        // Any failure, such as no edit field having been set, is printed and swallowed, so
        // super.dismiss still runs and the dialog closes.
        try {
            InputMethodManager imm = (InputMethodManager) ( getContext().getSystemService(getContext().INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.dismiss();
    }
}
