/*
 * Subclass of the Heytap data message service that adds no behavior of its own.
 */
package com.daldetec.essp.push.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoPlatformMessageReceiver extends DataMessageCallbackService {
}
