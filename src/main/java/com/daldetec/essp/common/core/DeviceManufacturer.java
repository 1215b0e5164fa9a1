/*
 * Upper-case manufacturer names used as switch labels in DeviceUtil.getDeviceOS, which matches
 * them against the upper-cased build manufacturer; SAMSUNG, LG, SONY and REALME have no case there
 * and take the default branch.
 */
package com.daldetec.essp.common.core;

/**
 * 设备信息
 */
public class DeviceManufacturer {

    public static final String SAMSUNG = "SAMSUNG";  //三星
    public static final String HONOR = "HONOR";  //荣耀
    public static final String HUAWEI = "HUAWEI"; //华为
    public static final String VIVO = "VIVO";
    public static final String OPPO = "OPPO";
    public static final String LG = "LG";
    public static final String SONY = "SONY";
    public static final String MEIZU = "MEIZU";   //魅族
    public static final String REALME = "REALME";  //realme
    public static final String ONEPLUS = "ONEPLUS"; //一加
    public static final String XIAOMI = "XIAOMI"; //小米
    public static final String REDMI = "REDMI"; //红米
}
