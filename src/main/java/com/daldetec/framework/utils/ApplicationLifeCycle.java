package com.daldetec.framework.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: {@link #isBackToFront} turns true when the app comes back to the
 * foreground after all its activities had stopped, and false again when it goes to the background.
 */
public class ApplicationLifeCycle implements Application.ActivityLifecycleCallbacks {

    public boolean isBackToFront;
    private int startedActivities;
    private boolean wentToBackground;

    public static ApplicationLifeCycle init(Application application) {
        ApplicationLifeCycle lifeCycle = new ApplicationLifeCycle();
        application.registerActivityLifecycleCallbacks(lifeCycle);
        return lifeCycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && wentToBackground) {
            isBackToFront = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wentToBackground = true;
            isBackToFront = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
