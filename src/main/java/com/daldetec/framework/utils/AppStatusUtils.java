/*
 * Shows a "running in background" toast when the app leaves the foreground. onPause schedules a
 * task 500 ms ahead on one shared Timer and appends it to a list. onResume disarms and removes the
 * newest task. When a task runs, it checks on the UI thread whether this app's process is in the
 * foreground, and shows the toast only if it is not and the task was not disarmed.
 */
package com.daldetec.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 界面切到后台
 */

public class AppStatusUtils {


    /**
     * Created on the first getInstance call; every caller shares its single timer and task list.
     */
    private static AppStatusUtils mAppStatusUtils;
    private Timer mTimer = null;
    /**
     * Pending tasks in pause order; onResume only ever touches the last one.
     */
    private List<MyTimerTask> mMyTimerTasks = null;

    private AppStatusUtils() {
        mMyTimerTasks = new ArrayList<>();
        mTimer = new Timer();
    }

    public static AppStatusUtils getInstance() {
        if (mAppStatusUtils == null) {
            mAppStatusUtils = new AppStatusUtils();
        }
        return mAppStatusUtils;
    }

    public void onPause(Activity activity) {
        MyTimerTask mytimertask = new MyTimerTask(activity);
        mMyTimerTasks.add(mytimertask);
        mTimer.schedule(mytimertask, 500);

    }

    public void onResume() {
        if (mMyTimerTasks.size() > 0) {
            // The task is disarmed by a flag rather than cancelled, so it still runs but shows
            // nothing. Example: after pause A, pause B and one resume, only B's task is disarmed,
            // and A's can still toast.
            mMyTimerTasks.get(mMyTimerTasks.size() - 1).setCanRun(false);
            mMyTimerTasks.remove(mMyTimerTasks.size() - 1);
        }
    }

    class MyTimerTask extends TimerTask {
        private Activity mActivity;
        private ActivityManager mActivityManager;
        private String mPackageName;
        private boolean mCanRun = true;

        public MyTimerTask(Activity activty) {
            mActivity = activty;
            mPackageName = mActivity.getPackageName();
            mActivityManager =
                    (ActivityManager)mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        }

        public void setCanRun(boolean run) {
            mCanRun = run;
        }

        @Override
        public void run() {
            // Moves the check and the toast from the Timer thread to the Activity's UI thread,
            // where the Toast can be shown.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAppOnForeground()) {
                        if (mCanRun) {
                            Toast.makeText(mActivity.getApplicationContext(), "已在后台运行", Toast.LENGTH_LONG).show();
                            // A task that toasts removes itself. A task that finds the app in the
                            // foreground stays in the list until a later onResume removes it.
                            mMyTimerTasks.remove(MyTimerTask.this);
                        }
                    }
                }
            });
        }

        /**
         * The app counts as foreground when some running process named exactly like the package
         * has IMPORTANCE_FOREGROUND; a null process list counts as background.
         */
        private boolean isAppOnForeground() {
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    mActivityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(mPackageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
