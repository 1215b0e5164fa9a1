/*
 * Keeps one shared AMap location client behind a singleton, built lazily by getInstance() only
 * when coarse location, fine location and phone state permissions are all granted. AppHolder must
 * already hold the Application, since every SDK call uses it. A listener given before the client
 * exists is kept in a static field and attached when the client is created. Until then
 * startLocation() and stopLocation() do nothing.
 */
package app.common;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager2 {
    private static AMapLocationListener listener;
    private static AMapLocationClient client = null;
    private static AMapLocationClientOption option = null;
    private static LocationManager2 instance = new LocationManager2();

    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        // A result of 0 means granted; if any permission is missing the instance is returned
        // without a client and may be asked again later.
        if (ActivityCompat.checkSelfPermission(AppHolder.getApplication(), "android.permission.ACCESS_COARSE_LOCATION") == 0
                && ActivityCompat.checkSelfPermission(AppHolder.getApplication(), "android.permission.ACCESS_FINE_LOCATION") == 0
                && ActivityCompat.checkSelfPermission(AppHolder.getApplication(), "android.permission.READ_PHONE_STATE") == 0) {
            initClient();
        }
        return instance;
    }

    private static void initClient() {
        // The privacy notice and consent calls run on every permitted getInstance(), before the
        // client is first constructed.
        AMapLocationClient.updatePrivacyShow(AppHolder.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(AppHolder.getApplication(), true);
        try {
            if (client == null) {
                // If construction throws, the exception is printed and client stays null, so a
                // later permitted getInstance() tries again.
                client = new AMapLocationClient(AppHolder.getApplication());
                if (listener != null) {
                    client.setLocationListener(listener);
                }
                initOption();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initOption() {
        if (option == null) {
            option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a fix every 1000 ms in high-accuracy mode with addresses, mock locations
            // allowed, a 20000 ms HTTP timeout and no cached locations.
            option.setInterval(1000);
            option.setNeedAddress(true);
            option.setMockEnable(true);
            option.setHttpTimeOut(20000);
            option.setLocationCacheEnable(false);
            client.setLocationOption(option);
            // Leaves the newly configured client idle until startLocation() is called.
            client.stopLocation();
        }
    }

    public void setListener(AMapLocationListener listener) {
        // Stored statically as well, so a listener set before the client exists is attached when
        // initClient() builds it.
        LocationManager2.listener = listener;
        if (client != null) {
            client.setLocationListener(listener);
        }
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }
}
