/*
 * Lists push channel constants, each holding a brand string equal to its constant name.
 */
package com.daldetec.essp.push.jiguang;

public enum PlatformEnum {
    JPUSH("JPUSH"),
    XIAOMI("XIAOMI"),
    HUAWEI("HUAWEI"),
    OPPO("OPPO"),
    ONEPLUS("ONEPLUS"),
    MEIZU("MEIZU"),
    VIVO("VIVO"),
    HONOR("HONOR");

    public String brand;

    PlatformEnum(String brand) {
        this.brand = brand;
    }
}
