/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): its HTTP settings. */
package com.baidu.idl.face.api.manager;

public class HttpService {

    private static final HttpService INSTANCE = new HttpService();
    private boolean safe = true;

    public static HttpService getInstance() {
        return INSTANCE;
    }

    /** Whether the SDK's own requests are signed; kept, as no request is made here. */
    public void setSafe(boolean safe) {
        this.safe = safe;
    }
}
