/*
 * Holds one process-wide static page value that starts as an empty string. The setter overwrites
 * it with no checks, and null is allowed.
 */
package com.daldetec.baselibrary.utils;

/**
 * 工具类
 */
public class CommonUtils {
    public static String currentPageValue = "";

    public static void setCurrentPageValue(String currentPageValue) {
        CommonUtils.currentPageValue = currentPageValue;
    }

    public static String getCurrentPageValue() {
        return currentPageValue;
    }
}
