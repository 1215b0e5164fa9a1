/*
 * Checks tsLocation's AMap listener and tsMapNav's choice of navigation app, reaching private
 * state by reflection. The DeviceGeocoder shadow replaces Geocoder.getFromLocation for the whole
 * class with a static list the test sets. For location, the callback is placed in LocationModule's
 * static mJSCallback, and the private listener is given AMapLocation objects. A good fix answers
 * its city and street, error code 15 answers resultCode 0, and error code 12, with fine location
 * granted, turns to the platform LocationManager, whose simulated GPS fix is reverse-geocoded
 * through the shadow. For navigation, installing packages changes init's flags, and each open
 * method starts an intent whose URI names its target.
 */
package com.daldetec.maplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.daldetec.locationlibrary.LocationModule;
import com.daldetec.navigationlibrary.MapNavigationModule;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import testsupport.MainLooper;
import testsupport.PageCallback;

/** tsLocation behind the licence: AMap's fix, or on its error the platform's fix and Geocoder; tsMapNav's choice of navigation app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationAndNavigationTest.DeviceGeocoder.class)
public class LocationAndNavigationTest {

    /** The device's geocoder: every Geocoder answers the addresses the test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so every Geocoder returns the same list; it is empty until a test assigns
         * addresses.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    private Activity activity;
    private WXSDKInstance page;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        page = new WXSDKInstance(activity);
    }

    @Test
    public void reportsAnAmapFixOrFallsBackToThePlatformAndGeocoder() throws Exception {
        // The module the page resolves for the name "tsLocation".
        LocationModule module = (LocationModule) page.getModule("tsLocation");
        PageCallback callback = new PageCallback();
        // what getUserLocation keeps right after the check
        ReflectionHelpers.setStaticField(LocationModule.class, "mJSCallback", callback);
        // The private listener the module gives AMap; calling it directly stands in for AMap's own
        // calls.
        AMapLocationListener listener = ReflectionHelpers.getField(module, "mLocationListener");

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setCity("上海市");
        fix.setStreet("人民大道");
        listener.onLocationChanged(fix);
        // Each answer is removed as it is read, so the next step starts with an empty list.
        Map<?, ?> amap = (Map<?, ?>) ((Map<?, ?>) callback.answers.remove(0)).get("data");
        assertEquals("上海市", amap.get("city"));
        assertEquals("人民大道", amap.get("street"));

        AMapLocation mocked = new AMapLocation("gps");
        mocked.setErrorCode(15);
        listener.onLocationChanged(mocked);
        // With error code 15 an answer with resultCode 0 comes back immediately.
        assertEquals(0, ((Map<?, ?>) callback.answers.remove(0)).get("resultCode"));

        // Fine location is granted before the fallback, so the platform LocationManager can be
        // used.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setThoroughfare("南京东路");
        address.setAddressLine(0, "上海市黄浦区南京东路300号");
        DeviceGeocoder.addresses = Collections.singletonList(address);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        // With error code 12 no immediate answer comes; the answer waits for the platform fix
        // below.
        listener.onLocationChanged(failed);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(31.236);
        gps.setLongitude(121.48);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
        // The fallback answers asynchronously, so the looper is run until an answer appears.
        MainLooper.idleUntil(() -> !callback.answers.isEmpty());
        Map<?, ?> platform = (Map<?, ?>) callback.answers.get(0);
        // On failure, the message shows the whole answer.
        assertEquals(platform.toString(), 1, platform.get("resultCode"));
        Map<?, ?> data = (Map<?, ?>) platform.get("data");
        // The latitude comes from the platform fix (31.236), not from an AMap fix, and the
        // district comes from the address's sub-locality.
        assertEquals(31.236, (Double) data.get("latitude"), 1e-9);
        assertEquals("黄浦区", data.get("district"));
    }

    @Test
    public void navigatesWithGaodeElseBaiduElseTheBrowser() throws Exception {
        MapNavigationModule module = (MapNavigationModule) page.getModule("tsMapNav");
        // what mapNav reads from the page right after the check
        module.startLatitude = "31.2304";
        module.startLongitude = "121.4737";
        module.endLatitude = "31.1";
        module.endLongitude = "121.3";
        module.startAddress = "人民广场";
        module.endAddress = "仓库";

        // init checks which map apps are installed; with none installed both flags are false.
        ReflectionHelpers.callInstanceMethod(module, "init");
        assertFalse(module.haveGaodeMap || module.haveBaiduMap);
        ReflectionHelpers.callInstanceMethod(module, "openBrowserToGuide");
        // Without either app, guidance goes to a web directions page in the browser.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://api.map.baidu.com/direction"));

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        // The flags are recomputed only by init, so it runs again after each install.
        ReflectionHelpers.callInstanceMethod(module, "init");
        assertTrue(module.haveBaiduMap);
        ReflectionHelpers.callInstanceMethod(module, "openBaiduMapToGuide");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction"));

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(gaode);
        ReflectionHelpers.callInstanceMethod(module, "init");
        assertTrue(module.haveGaodeMap);
        ReflectionHelpers.callInstanceMethod(module, "openGaodeMapToGuide");
        String route = shadowOf(activity).getNextStartedActivity().getDataString();
        // The route intent uses the app's own scheme and carries the end latitude 31.1.
        assertTrue(route, route.startsWith("androidamap://route") && route.contains("31.1"));
    }
}
