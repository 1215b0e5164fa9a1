/*
 * Shows one shared LoadingDialog while any request is in flight. Callers wrap each request in
 * onRequestStart and onRequestEnd. The atomic counter shows the dialog on the step from 0 to 1 and
 * hides it when it falls back to zero, so three overlapping starts followed by three ends show it
 * once and hide it after the third end. The dialog is built on the Activity last passed to bind,
 * which is held weakly.
 */
package com.daldetec.framework.utils;

import android.app.Activity;

import com.daldetec.essp.common.core.Executor;
import com.daldetec.framework.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局 Loading 管理器
 * 生命周期绑定 + 引用计数
 */
public final class GlobalLoadingManager {

    /**
     * Weak so that a bound Activity can still be garbage-collected. unbind clears it only for the
     * same Activity, so a late unbind from an older Activity does not undo a newer bind.
     */
    private static WeakReference<Activity> sActivityRef;
    private static LoadingDialog sDialog;
    private static final AtomicInteger REQUEST_COUNT = new AtomicInteger(0);

    private GlobalLoadingManager() {}

    /* 绑定当前前台 Activity */
    public static void bind(Activity activity) {
        sActivityRef = new WeakReference<>(activity);
    }

    /* 解绑 */
    public static void unbind(Activity activity) {
        if (sActivityRef != null && sActivityRef.get() == activity) {
            sActivityRef.clear();
            sActivityRef = null;
        }
    }

    /** 请求开始：自增 → 首次 +1 时自动显示 */
    public static void onRequestStart() {
        if (REQUEST_COUNT.incrementAndGet() == 1) {
            show();
        }
    }

    /** 请求结束：自减 → 归 0 时自动隐藏（防越减越负） */
    public static void onRequestEnd() {
        // An extra end at zero drives the count to -1. It is reset to 0, and hide runs again,
        // which does nothing when no dialog is showing.
        if (REQUEST_COUNT.decrementAndGet() <= 0) {
            REQUEST_COUNT.set(0);   // 再保险一次
            hide();
        }
    }

    /* 真正显示 */
    private static void show() {
        Activity activity = sActivityRef != null ? sActivityRef.get() : null;
        // With no live Activity the dialog is skipped, but the count stays at 1 or more, so later
        // starts do not try again until the count returns to zero.
        if (activity == null || activity.isFinishing()) return;

        Executor.runMain(() -> {
            if (sDialog == null) {
                sDialog = new LoadingDialog(activity);
            }
            if (!sDialog.isShowing()) {
                sDialog.show();
            }
        });
    }

    /* 真正隐藏 */
    private static void hide() {
        Executor.runMain(() -> {
            if (sDialog != null && sDialog.isShowing()) {
                sDialog.dismiss();
            }
            // Dropping the dialog makes the next show build a new one for the Activity bound at
            // that time.
            sDialog = null;
        });
    }
}
