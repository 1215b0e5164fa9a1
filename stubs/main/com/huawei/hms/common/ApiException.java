/* Stand-in for Huawei Mobile Services' API exception (see hms.aaid.HmsInstanceId). */
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
