/* Stand-in for vivo push's exception (see com.vivo.push.PushClient). */
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
