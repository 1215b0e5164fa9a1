/*
 * Wraps android.util.Log behind one global switch, so every level can be silenced at once. The
 * two-argument methods take a tag, and the one-argument methods pass the fixed TAG to them,
 * keeping the check in one place. saveCrashInfo2File appends a timestamped entry to a per-day file
 * under a folder on external storage.
 */
package com.daldetec.baselibrary.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志打印工具类
 */
public class LogUtils {
    private static final String TAG = "TSAndroid_Log";

    /**
     * Static and shared by all callers; it defaults to true until setShowLog(false) is called.
     */
    private static boolean showLog = true;

    /**
     * Gives one log file per calendar day, named yyyy-MM-dd.log.
     */
    private static DateFormat fileNameformatter = new SimpleDateFormat( "yyyy-MM-dd");
    private static DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Computed once, when the class loads.
     */
    private static final String pathDir = Environment.getExternalStorageDirectory() + "/TSErrorInfo/";

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean showLog) {
        LogUtils.showLog = showLog;
    }

    public static void v(String tag, String msg) {
        if (showLog) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (showLog) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (showLog) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }



    /**
     * 保存错误信息到文件中
     * @param ex 错误信息
     * @return 日志的文件名，出错时为null
     */
    private static String saveCrashInfo2File(String ex) {
        StringBuffer sb = new StringBuffer();
        Date date = new Date();
        sb.append(formatter.format(date) + "\n");
        sb.append(ex + "\n");
        try {
            String fileName = fileNameformatter.format(new Date()) + ".log";
            // The file is written only while external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(pathDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File log = new File(pathDir + fileName);
                if (!log.exists()) {
                    log.createNewFile();
                }
                // Opened in append mode, so entries from the same day add up in one file.
                FileOutputStream fos = new FileOutputStream(log.getPath(), true);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception sdExp) {
            // Any failure is logged through d, which itself depends on showLog, and the method
            // then returns null.
            LogUtils.d(TAG, "本地存储异常信息出错:" + sdExp);
        }
        return null;
    }
}
