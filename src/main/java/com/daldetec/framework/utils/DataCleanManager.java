/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up the recursive byte counts of both directories and renders the total with format. Each clean
 * method removes everything beneath one directory but keeps the directory itself. A null, missing
 * or unreadable directory counts as zero bytes or is skipped.
 */
package com.daldetec.framework.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The app's caches (internal and external): their total size, and clearing them. */
public class DataCleanManager {

    /** The size of both caches, as text: "0B", "12.50KB", "3.20MB"... */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return format(size);
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before they are deleted, because File.delete removes only empty
            // directories; for a plain file the recursive call finds no children and returns at
            // once.
            deleteContents(child);
            child.delete();
        }
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example: 1536 bytes gives 1.5, printed "1.50KB"; 1048576 bytes reaches 1024.0 and is
        // divided once more into "1.00MB"; the unit stops rising at TB.
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
