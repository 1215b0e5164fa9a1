/*
 * Static helpers that hand a Runnable either to the main thread through one shared Handler, at
 * once or after a delay in milliseconds, or to one shared background thread that runs IO tasks one
 * at a time in submission order.
 */
package com.daldetec.essp.common.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * java代码可用的一些工具方法
 */
public class Executor {
    private static Handler mainHandler =  new Handler(Looper.getMainLooper());

    private static ExecutorService ioService = Executors.newSingleThreadExecutor();


    public static void runMain(Runnable task) {
        mainHandler.post(task);
    }

    public static void runMainDelay(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }


    //执行IO操作的线程池
    public static void runIO(Runnable task) {
        ioService.execute(task);
    }

}
