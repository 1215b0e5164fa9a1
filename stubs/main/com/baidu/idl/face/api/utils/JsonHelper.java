/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): maps as JSON text (fastjson). */
package com.baidu.idl.face.api.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class JsonHelper {
    public static String toJSON(Map<String, Object> map) {
        return JSON.toJSONString(map);
    }
}
