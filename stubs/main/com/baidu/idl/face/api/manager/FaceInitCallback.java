/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): the answer of init. */
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
