/*
 * Base dialog that fixes a build order: constructors call initialize, then onCreate runs
 * setupWindow, initView, bindListeners and setupExtras in turn, so views exist before listeners
 * are bound.
 */
package c.s.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initialize();
    }

    /**
     * Runs inside the constructor, before subclass field initializers, so overrides must not rely
     * on subclass fields.
     */
    public void initialize() {
        // Default empty
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        initView();
        bindListeners();
        setupExtras();
    }

    public void setupWindow() {
        // Default window setup, subclass override
    }

    public abstract void initView();

    public void bindListeners() {
        // Default empty
    }

    private void setupExtras() {
        // Default empty
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        initialize();
    }
}
