/** Stand-in for AndroidAutoSize's AutoSizeConfig (not served here): design size; rescales each new activity's density to it, listener around. */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {

    private static AutoSizeConfig sInstance;
    private Application application;

    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    private int screenWidth;
    private int screenHeight;
    /**
     * Stored but never read in this stub, while AndroidAutoSize uses it to adapt fragments too.
     */
    private boolean customFragment;
    private onAdaptListener onAdaptListener;

    public static synchronized AutoSizeConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AutoSizeConfig();
        }
        Application app = Utils.getApp();
        if (sInstance.application != app) {
            sInstance.register(app);
        }
        return sInstance;
    }

    private void register(Application app) {
        application = app;
        int[] size = ScreenUtils.getScreenSize(app);
        screenWidth = size[0];
        screenHeight = size[1];
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoAdapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                autoAdapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void autoAdapt(Activity activity) {
        if (onAdaptListener != null) {
            onAdaptListener.onAdaptBefore(activity, activity);
        }
        // Density here always comes from screen width over designWidthInDp (1080 px over 360 dp
        // gives 3.0 and densityDpi 480), with the height fields unused; AndroidAutoSize can base
        // it on height instead and skips or customises activities marked CancelAdapt or
        // CustomAdapt.
        float density = (float) screenWidth / designWidthInDp;
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        float scaled = density * (system.scaledDensity / system.density);
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), system}) {
            dm.density = density;
            dm.densityDpi = (int) (density * 160);
            dm.scaledDensity = scaled;
        }
        if (onAdaptListener != null) {
            onAdaptListener.onAdaptAfter(activity, activity);
        }
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }
}
