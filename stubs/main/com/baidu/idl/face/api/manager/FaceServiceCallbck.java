/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): the answer of a face collection. */
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> result);

    void onCancel();
}
