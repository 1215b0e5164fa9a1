/*
 * Subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.daldetec.framework.push;

import cn.jpush.android.service.JCommonService;

public class TSJPushService extends JCommonService {
}
