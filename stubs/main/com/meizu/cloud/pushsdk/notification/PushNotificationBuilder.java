/* Stand-in for the Meizu push SDK's notification settings (see handler.MessageV3). */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
