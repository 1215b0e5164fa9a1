/*
 * Lists push providers, each tagged with a lowercase vendor string.
 */
package com.daldetec.essp.push;

public enum PushEnum {
    HUAWEI_PUSH("huawei"),
    MI_PUSH("xiaomi"),
    OPPO_PUSH("oppo"),
    VIVO_PUSH("vivo"),
    JIGUANG_PUSH("jiguang");

    PushEnum(String huawei) {
        this.type = huawei;
    }

    public String type;
}
