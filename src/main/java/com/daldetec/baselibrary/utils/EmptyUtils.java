/*
 * Treats null, empty and whitespace-only strings as empty, judged after trim().
 */
package com.daldetec.baselibrary.utils;

public class EmptyUtils {
    public static boolean isStringEmpty(String str){
        return str == null || str.trim().length() == 0;
    }
}
