package com.almenia.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.activity.ActivityStack;

/**
 * 保证每个 Activity 都在 ActivityStack 中，销毁时移除
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public ActivityLifecycleListener(LocalApplication application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 基类 Activity 在 onCreate 中已自行入栈，这里只补上其它 Activity
        if (ActivityStack.getActivities() == null || !ActivityStack.getActivities().contains(activity)) {
            ActivityStack.getInstance().addActivity(activity);
        }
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
        ActivityStack.getInstance().removeActivity(activity);
    }
}
