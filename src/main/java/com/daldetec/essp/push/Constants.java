/*
 * Holds the string key used for the Huawei push token.
 */
package com.daldetec.essp.push;

public class Constants {
    public static final String HUAWEI_PUSH_TOKEN_KEY = "key_huawei_push_token";
}
