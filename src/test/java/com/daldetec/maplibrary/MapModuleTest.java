/*
 * Tests tsGaoDeMap and the related map modules. Without a licence, fifteen module and method calls
 * through WXBridgeManager get no answer and start no activity. Behind the check,
 * BehindTheCheck.listener returns the AMap search listener the named method would set up, wired to
 * the callback, and the test calls it with hand-built AMap results. answer() removes exactly one
 * recorded answer, and data() asserts resultCode 1 before reading a key from the data map. A
 * separate test checks that a map component created with locationType 1 on a fresh start registers
 * its location listener in LocationManager2.
 */
package com.daldetec.maplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.common.AppHolder;
import app.common.LocationManager2;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.routepoisearch.RoutePOIItem;
import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;
import com.daldetec.maplibrary.module.MapModule;
import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.component.WXComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import testsupport.BehindTheCheck;
import testsupport.PageCallback;
import testsupport.WeexPage;

/** tsGaoDeMap and the other map modules: refused by the licence; behind it, AMap's search answers turned into the page's answers; the map component's location request. */
@RunWith(RobolectricTestRunner.class)
public class MapModuleTest {

    private Activity activity;
    private WXSDKInstance page;
    private MapModule module;
    private PageCallback callback;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        page = new WXSDKInstance(activity);
        // The module the page resolves for "tsGaoDeMap", shared by every test through setUp.
        module = (MapModule) page.getModule("tsGaoDeMap");
        callback = new PageCallback();
        // what each search method keeps right after the check, for its failure answers
        ReflectionHelpers.setField(module, "mJSCallback", callback);
    }

    private Map<?, ?> answer() {
        // Each listener call must produce exactly one answer, and removing it keeps the next
        // step's count at one.
        assertEquals(callback.answers.toString(), 1, callback.answers.size());
        Map<?, ?> answer = (Map<?, ?>) callback.answers.remove(0);
        return answer;
    }

    private static Object data(Map<?, ?> answer, String key) {
        // Success is asserted first, so failure answers are read through answer() alone.
        assertEquals(answer.toString(), 1, answer.get("resultCode"));
        return ((Map<?, ?>) answer.get("data")).get(key);
    }

    @Test
    public void everyMapJobIsRefusedWithoutALicence() throws Exception {
        // A JSON string holding JSON: after Java's escapes the argument text is
        // "{\"latitude\":31.23,\"longitude\":121.47}", which parses to the string
        // {"latitude":31.23,"longitude":121.47}, passed as a single argument.
        String point = "\"{\\\"latitude\\\":31.23,\\\"longitude\\\":121.47}\"";
        String[][] calls = {
                {"tsLocation", "getUserLocation", "[{}]"},
                {"tsGaoDeMap", "getUserLocation", "[]"},
                {"tsGaoDeMap", "getAddress", "[" + point + "]"},
                {"tsGaoDeMap", "toCoordinates", "[\"上海市人民广场\"]"},
                {"tsGaoDeMap", "getLineDistance", "[" + point + "," + point + "]"},
                {"tsGaoDeMap", "searchPOIByKeyword", "[{\"keywords\":\"咖啡\",\"city\":\"上海\"}]"},
                {"tsGaoDeMap", "searchPOIByAround", "[{\"keywords\":\"咖啡\",\"location\":" + point + "}]"},
                {"tsGaoDeMap", "searchPOIByPolygon", "[{\"keywords\":\"咖啡\"}]"},
                {"tsGaoDeMap", "searchPOIByInputTips", "[{\"keywords\":\"咖啡\",\"city\":\"上海\"}]"},
                {"tsGaoDeMap", "searchPOIByRoute", "[{\"searchType\":0}]"},
                {"tsAdjustLocation", "adjustLocation", "[" + point + "]"},
                {"tsSignDetail", "showSignDetail", "[" + point + "]"},
                {"tsPunchRange", "showPunchRange", "[\"{\\\"data\\\":[]}\"]"},
                {"tsGroupLocation", "groupLocation", "[" + point + "]"},
                {"tsMapNav", "mapNav", "[{\"endLatitude\":\"31.23\",\"endLongitude\":\"121.47\"}]"}};
        for (String[] call : calls) {
            // All calls share one callback, so any answer from any module would appear in the list
            // below.
            WXBridgeManager.callModuleMethod(page, call[0], call[1], call[2], callback);
        }
        assertTrue(callback.answers.toString(), callback.answers.isEmpty());
        // Besides sending no answer, no refused call starts an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theMapComponentAsksForTheUsersPlaceOnAFreshStart() {
        // no tsGaoDeMap call has run in this process yet
        AppHolder.setApplication(null);
        WXComponent map = WXBridgeManager.createComponent(WeexPage.open(activity), "tsWeexAmap", "map", Map.of("locationType", 1));
        // assertSame checks identity: the component's own listener is the one stored in
        // LocationManager2's static listener field.
        assertSame(ReflectionHelpers.getField(map, "mMapLocationListener"), ReflectionHelpers.getStaticField(LocationManager2.class, "listener"));
    }

    @Test
    public void turnsGeocodingAnswersIntoAddressesAndCoordinates() throws Exception {
        GeocodeSearch.OnGeocodeSearchListener reverse = BehindTheCheck.listener(module, "getAddress",
                GeocodeSearch.OnGeocodeSearchListener.class, callback);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("上海市黄浦区人民大道200号");
        // A success code with a formatted address answers that address under data.address.
        reverse.onRegeocodeSearched(new RegeocodeResult(null, address), AMapException.CODE_AMAP_SUCCESS);
        assertEquals("上海市黄浦区人民大道200号", data(answer(), "address"));
        // Error code 1806 with no address answers resultCode 0.
        reverse.onRegeocodeSearched(new RegeocodeResult(null, null), 1806);
        assertEquals(0, answer().get("resultCode"));

        GeocodeSearch.OnGeocodeSearchListener forward = BehindTheCheck.listener(module, "toCoordinates",
                GeocodeSearch.OnGeocodeSearchListener.class, callback);
        GeocodeAddress found = new GeocodeAddress();
        found.setLatLonPoint(new LatLonPoint(31.2304, 121.4737));
        // One geocoded address answers its latitude and longitude, checked to within 1e-5.
        forward.onGeocodeSearched(new GeocodeResult(null, Collections.singletonList(found)), AMapException.CODE_AMAP_SUCCESS);
        Map<?, ?> coordinates = answer();
        assertEquals(31.2304, (Double) data(coordinates, "latitude"), 1e-5);
        assertEquals(121.4737, (Double) data(coordinates, "longitude"), 1e-5);
        // A success code with an empty list still answers resultCode 0, because there is no point
        // to report.
        forward.onGeocodeSearched(new GeocodeResult(null, new ArrayList<>()), AMapException.CODE_AMAP_SUCCESS);
        assertEquals(0, answer().get("resultCode"));
    }

    @Test
    public void turnsEachPoiSearchsResultsIntoThePagesList() throws Exception {
        ArrayList<PoiItem> items = new ArrayList<>();
        items.add(new PoiItem("B0001", new LatLonPoint(31.231, 121.475), "星巴克(人民广场店)", "人民大道120号"));
        PoiResult result = PoiResult.createPagedResult(new PoiSearch.Query("咖啡", "", "上海"), null, null, null, 20, 1, items);
        // The three POI searches turn the same result into the same list, so one result serves all
        // three.
        for (String search : Arrays.asList("searchPOIByKeyword", "searchPOIByAround", "searchPOIByPolygon")) {
            PoiSearch.OnPoiSearchListener listener = BehindTheCheck.listener(module, search, PoiSearch.OnPoiSearchListener.class, callback);
            listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            List<?> pois = (List<?>) data(answer(), "pois");
            // JSON.toJSON turns the list element into a map, so its fields can be read whatever
            // its class; the title and snippet come from the PoiItem.
            Map<?, ?> poi = (Map<?, ?>) JSON.toJSON(pois.get(0));
            assertEquals(search, "星巴克(人民广场店)", poi.get("title"));
            assertEquals("人民大道120号", poi.get("snippet"));
            // A null result with an error code answers resultCode 0 for each of the three
            // searches.
            listener.onPoiSearched(null, 1802);
            assertEquals(0, answer().get("resultCode"));
        }

        Tip tip = new Tip();
        tip.setAddress("南京东路300号");
        tip.setDistrict("上海市黄浦区");
        tip.setPostion(new LatLonPoint(31.236, 121.48));
        BehindTheCheck.listener(module, "searchPOIByInputTips", Inputtips.InputtipsListener.class, callback)
                .onGetInputtips(Collections.singletonList(tip), AMapException.CODE_AMAP_SUCCESS);
        // Input tips are answered under pois as well, with the tip's district kept.
        Map<?, ?> tipAnswer = (Map<?, ?>) JSON.toJSON(((List<?>) data(answer(), "pois")).get(0));
        assertEquals("上海市黄浦区", tipAnswer.get("district"));

        RoutePOIItem station = new RoutePOIItem();
        station.setTitle("中石化加油站");
        station.setID("R9");
        station.setPoint(new LatLonPoint(31.3, 121.5));
        station.setDistance(120f);
        BehindTheCheck.listener(module, "searchPOIByRoute", RoutePOISearch.OnRoutePOISearchListener.class, callback)
                .onRoutePoiSearched(new RoutePOISearchResult(new ArrayList<>(Collections.singletonList(station)), null),
                        AMapException.CODE_AMAP_SUCCESS);
        Map<?, ?> routeAnswer = (Map<?, ?>) JSON.toJSON(((List<?>) data(answer(), "pois")).get(0));
        assertEquals("R9", routeAnswer.get("id"));
        // The route POI keeps its ID and its 120-unit distance exactly, compared with zero
        // tolerance.
        assertEquals(120f, ((Number) routeAnswer.get("distance")).floatValue(), 0f);
    }
}
