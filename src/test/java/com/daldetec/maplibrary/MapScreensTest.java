/*
 * Drives the map library's screens under Robolectric, each opened with the one extra a map module
 * would pass, then fed the AMap callbacks a device would deliver and tapped like a user would.
 * Screens that return a place finish with a result, and answerOf hands that result code and intent
 * to the named Weex module through onActivityResult, then reads the single answer the module gives
 * the page. open and answerOf are the shared path. Each test builds its own screen and module, so
 * no state passes between tests.
 */
package com.daldetec.maplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daldetec.maplibrary.bean.GroupLocationInfo;
import com.daldetec.maplibrary.bean.LocationInfo;
import com.daldetec.maplibrary.bean.PunchRangeInfo;
import com.daldetec.maplibrary.bean.SignInDetailsInfo;
import com.daldetec.maplibrary.view.AdjustLocationActivity;
import com.daldetec.maplibrary.view.GroupLocationActivity;
import com.daldetec.maplibrary.view.PunchRangeActivity;
import com.daldetec.maplibrary.view.SignInDetailsActivity;
import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import testsupport.PageCallback;

/** The map screens the map modules open, with the extras those modules give them, and the answers the modules make of their results. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /**
     * Builds the intent with one extra and runs the screen through setup(), so onCreate, onStart
     * and onResume have all run and its views exist before the test touches them; value may be
     * null, as the second test passes, leaving the screen with no place to start from.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The module's answer to the screen's result, as the page's host hands it on. */
    private static Map<?, ?> answerOf(String name, Activity screen) throws Exception {
        // A fresh Weex instance on a separate plain activity supplies the module by its registered
        // name; the screen under test is not its host.
        com.taobao.weex.common.WXModule module = new WXSDKInstance(Robolectric.setupActivity(Activity.class)).getModule(name);
        PageCallback callback = new PageCallback();
        // The page callback is put straight into the module's field, as if the page had made the
        // call, so onActivityResult has somewhere to answer.
        ReflectionHelpers.setField(module, "mJSCallback", callback);
        // The screen's recorded result code and intent are passed in with request code 1, as the
        // platform would deliver them once the screen finished.
        module.onActivityResult(1, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(1, callback.answers.size());
        Map<?, ?> answer = (Map<?, ?>) callback.answers.get(0);
        // The whole answer is the failure message, so a wrong resultCode shows what the module did
        // send; only the data map goes back to the caller.
        assertEquals(answer.toString(), 1, answer.get("resultCode"));
        return (Map<?, ?>) answer.get("data");
    }

    @Test
    public void adjustingTheLocationAnswersTheChosenPlace() throws Exception {
        LocationInfo here = new LocationInfo();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setAddress("上海市黄浦区人民大道");
        AdjustLocationActivity screen = open(AdjustLocationActivity.class, "locationInfo", here);
        ArrayList<PoiItem> nearby = new ArrayList<>();
        PoiItem museum = new PoiItem("B1", new LatLonPoint(31.2286, 121.4752), "上海博物馆", "人民大道201号");
        museum.setCityName("上海市");
        museum.setAdName("黄浦区");
        museum.setProvinceName("上海市");
        nearby.add(museum);
        // AMap's nearby search answers
        screen.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("", "", ""), null, null, null, 20, 1, nearby), 1000);

        // The list shows one row more than the search returned: one POI gives a count of 2, with
        // the museum at position 1, so clicking position 1 chooses it.
        ListView places = screen.findViewById(R.id.listview);
        assertEquals(2, places.getAdapter().getCount());
        shadowOf(places).performItemClick(1);
        // Submitting finishes the screen with its result, which answerOf then reads back from the
        // shadow.
        screen.findViewById(R.id.submitBtn).performClick();
        assertTrue(screen.isFinishing());

        Map<?, ?> place = answerOf("tsAdjustLocation", screen);
        // 31.2286 is the museum's latitude, not the starting 31.2304, which shows the clicked row
        // replaced the given place.
        assertEquals(31.2286, ((Number) place.get("latitude")).doubleValue(), 1e-6);
        // The expected address joins the POI's administrative names and its snippet: 上海市 + 黄浦区 +
        // 人民大道201号 gives the asserted text, not the starting address.
        assertEquals("上海市黄浦区人民大道201号", place.get("address"));
        assertEquals("黄浦区", place.get("district"));
    }

    @Test
    public void withoutAGivenPlaceTheAdjustScreenStartsFromTheFix() throws Exception {
        // No locationInfo is given, so the screen has no place until a location fix arrives.
        AdjustLocationActivity screen = open(AdjustLocationActivity.class, "locationInfo", null);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAddress("上海市黄浦区人民大道");
        // The fix from the location client becomes the place that submit answers, address
        // included.
        screen.onLocationChanged(fix);
        screen.findViewById(R.id.submitBtn).performClick();
        assertEquals("上海市黄浦区人民大道", answerOf("tsAdjustLocation", screen).get("address"));
    }

    @Test
    public void showsTheSignInPlaceAndThePunchRanges() {
        // fastjson fills the bean from JSON, so the bean must accept the keys latitude, longitude
        // and address.
        SignInDetailsInfo signIn = JSON.parseObject("{\"latitude\":31.23,\"longitude\":121.47,\"address\":\"人民大道200号\"}", SignInDetailsInfo.class);
        TextView address = open(SignInDetailsActivity.class, "signInDetailsInfo", signIn).findViewById(R.id.tv_address);
        assertEquals("人民大道200号", address.getText().toString());

        ArrayList<PunchRangeInfo> ranges = new ArrayList<>(JSON.parseArray(
                "[{\"latitude\":31.23,\"longitude\":121.47,\"address\":\"总部\",\"radius\":300},"
                        + "{\"latitude\":31.10,\"longitude\":121.30,\"address\":\"仓库\",\"radius\":500}]", PunchRangeInfo.class));
        ListView list = open(PunchRangeActivity.class, "punchRangeList", ranges).findViewById(R.id.listview);
        // The list's adapter items are the ranges' address strings, in the order the list was
        // given.
        assertEquals(Arrays.asList("总部", "仓库"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
    }

    @Test
    public void groupLocationAnswersTheMovedPlaceAndTypedAddress() throws Exception {
        GroupLocationInfo office = JSON.parseObject("{\"latitude\":31.23,\"longitude\":121.47,\"address\":\"总部\",\"radius\":300}", GroupLocationInfo.class);
        GroupLocationActivity screen = open(GroupLocationActivity.class, "groupLocationInfo", office);
        EditText address = screen.findViewById(R.id.tv_address);
        // The editable address field starts out holding the given place's address.
        assertEquals("总部", address.getText().toString());

        // the user drags the map: AMap reports where its camera came to rest
        screen.onCameraChangeFinish(new CameraPosition(new LatLng(31.24, 121.48), 16, 0, 0));
        // The address is typed after the camera moved; the answer carries the typed text, while
        // its latitude comes from the camera's resting point.
        address.setText("总部东门");
        screen.findViewById(R.id.submitBtn).performClick();

        Map<?, ?> place = answerOf("tsGroupLocation", screen);
        assertEquals(31.24, ((Number) place.get("latitude")).doubleValue(), 1e-9);
        assertEquals("总部东门", place.get("address"));
        // assertEquals boxes 300 as an Integer, so the untouched radius must come back as an
        // Integer, not a Long or Double.
        assertEquals(300, place.get("radius"));
    }
}
