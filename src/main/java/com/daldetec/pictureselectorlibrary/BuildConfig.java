package com.daldetec.pictureselectorlibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.daldetec.pictureselectorlibrary";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "essp";
}
