package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class NoTitleDialog extends Dialog {

    public NoTitleDialog(Context context, int theme) {
        super(context, theme);
    }

    public NoTitleDialog(Context context) {
        super(context);
        // Only this constructor removes the title. With the theme constructor, the theme decides
        // whether a title shows.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
