/* Stand-in for vivo push's notification message (see com.vivo.push.PushClient). */
package com.vivo.push.model;

public class UPSNotificationMessage {
}
