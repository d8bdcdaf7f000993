package app.common.util.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Start-up hook: hands the application to the common utilities (utilcodex). */
public class CommonUtils {

    public static void init(Application app) {
        Utils.init(app);
    }
}
