/*
 * Names of the license file, license key and key file that FaceModule passes to
 * FaceServiceManager.init.
 */
package com.daldetec.essp.face;

public class Config {

    /**
     * 授权文件名称
     */
    public static final String LICENSE_NAME = "idl-license.face-android";
    /**
     * 授权key
     */
    public static final String LICENSE_KEY = "essp-face-android";
    /**
     * 授权密钥文件名称
     */
    public static final String KEY_NAME = "idl-key.face-android";

}
