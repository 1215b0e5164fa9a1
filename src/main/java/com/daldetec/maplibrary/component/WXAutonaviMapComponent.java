/*
 * Hosts an AMap MapView inside a Weex component and lets template props configure it: UI controls
 * and gestures, a location dot, camera recentering on location fixes, markers parsed from JSON,
 * keyword POI searches and polylines. initComponentHostView must run first, because every prop
 * setter works through the mAMap and mUiSettings fields it fills. The three POI search props share
 * keyword, city code, bound points and radius, and each setter starts a new search once enough of
 * them are set. Search results replace the previous result markers by handing over the list that
 * markerPosition fills. destroy stops location updates and destroys the map view.
 */
package com.daldetec.maplibrary.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import model.PoiInfo;

import app.common.AppHolder;
import app.common.LocationManager2;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.maplibrary.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class WXAutonaviMapComponent extends WXComponent<View> {

    /**
     * Created once by locationPosition and registered with LocationManager2; being non-null also
     * tells destroy that location updates were started here.
     */
    private AMapLocationListener mMapLocationListener;
    /**
     * 0 means no location and 1 means stop after the first successful fix; any other nonzero value
     * keeps updates running, since only 1 triggers a stop.
     */
    private int mLocationType;
    private MapView mMapView;
    private AMap mAMap;
    private Activity mActivity;
    private UiSettings mUiSettings;

    /**
     * Search state shared by poiSearchByKeyWordOrCitycode, setPoiSearchByLocation and
     * setPoiSearchByScope; it stays set between calls, so a later prop reuses the earlier values.
     */
    private String mcityCode;
    private String mkeyWord;
    private List<LatLng> mPoiLatLng;
    /**
     * Circle radius for the search bound, used only when exactly one bound point is stored; it is
     * 0 until the scope prop sets it.
     */
    private int mScope;
    /**
     * Markers drawn for the latest POI search result; they are removed when the next successful
     * result arrives.
     */
    private List<Marker> mPoiMarkers = new ArrayList<>();
    /**
     * Markers added by the most recent markerPosition call. poiSearch takes this list into
     * mPoiMarkers. Markers from markerPositionsParams are only ever held here, so a later call
     * drops the reference and they stay on the map.
     */
    private List<Marker> mLastMarkers = new ArrayList<>();

    public WXAutonaviMapComponent(final WXSDKInstance instance, final WXVContainer parent, final BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXAutonaviMapComponent(final WXSDKInstance instance, final WXVContainer parent,
                                  final int type, final BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }


    /**
     * 初始化组件
     */
    @Override
    protected View initComponentHostView(Context context) {
        //鉴权
        if (!AuthorityManager.getInstance().init(context)) {
            // On failed authorization no map is built, and mMapView, mAMap and mUiSettings stay
            // null.
            return null;
        }
        mMapView = new MapView(context);
        // The MapView gets its onCreate before getMap is used; null means no saved state is
        // restored.
        mMapView.onCreate(null);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        mAMap = mMapView.getMap();
        mUiSettings = mAMap.getUiSettings();
        return mMapView;
    }

    /**
     * 设置logo位置
     *
     * @param position
     */
    @WXComponentProp(name = "logoPosition")
    public void setLogoPosition(int position) {
        mUiSettings.setLogoPosition(position);
    }

    /**
     * 设置比例尺可用
     *
     * @param flag
     */
    @WXComponentProp(name = "scaleControlsEnabled")
    public void setScaleControlsEnabled(boolean flag) {
        mUiSettings.setScaleControlsEnabled(flag);
    }

    /**
     * 设置logo边缘
     *
     * @param bottom
     */
    @WXComponentProp(name = "logoBottomMargin")
    public void setLogoBottomMargin(int bottom) {
        mUiSettings.setLogoBottomMargin(bottom);
    }

    /**
     * 设置缩放按钮的位置
     *
     * @param position
     */
    @WXComponentProp(name = "zoomPosition")
    public void setZoomPosition(int position) {
        mUiSettings.setZoomPosition(position);
    }

    /**
     * 设置缩放按钮是否可用
     *
     * @param flag
     */
    @WXComponentProp(name = "zoomControlsEnabled")
    public void setZoomControlsEnabled(boolean flag) {
        mUiSettings.setZoomControlsEnabled(flag);
    }

    /**
     * 设置指南针是否可用
     *
     * @param flag
     */
    @WXComponentProp(name = "compassEnabled")
    public void setCompassEnabled(boolean flag) {
        mUiSettings.setCompassEnabled(flag);
    }

    /**
     * 设置是否允许滑动手势
     *
     * @param flag
     */
    @WXComponentProp(name = "scrollGesturesEnabled")
    public void setScrollGesturesEnabled(boolean flag) {
        mUiSettings.setScrollGesturesEnabled(flag);
    }

    /**
     * 设置是否允许旋转手势
     *
     * @param flag
     */
    @WXComponentProp(name = "rotateGesturesEnabled")
    public void setRotateGesturesEnabled(boolean flag) {
        mUiSettings.setRotateGesturesEnabled(flag);
    }

    /**
     * 设置是否允许地图倾斜手势
     *
     * @param flag
     */
    @WXComponentProp(name = "tiltGesturesEnabled")
    public void setTiltGesturesEnabled(boolean flag) {
        mUiSettings.setTiltGesturesEnabled(flag);
    }

    /**
     * 设置是否允许缩放手势
     *
     * @param flag
     */
    @WXComponentProp(name = "zoomGesturesEnabled")
    public void setZoomGesturesEnabled(boolean flag) {
        mUiSettings.setZoomGesturesEnabled(flag);
    }

    /**
     * 设置是否允许以地图中心为基准来缩放手势
     *
     * @param flag
     */
    @WXComponentProp(name = "gestureScaleByMapCenter")
    public void setGestureScaleByMapCenter(boolean flag) {
        mUiSettings.setGestureScaleByMapCenter(flag);
    }


    private void changeCenterPosition(double latitude, double longitude) {
        // Centers on the point at zoom 10 with no tilt and no bearing, moving instantly without
        // animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 10, 0, 0));
        mAMap.moveCamera(cameraUpdate);
    }

    /**
     * 显示定位点
     *
     * @param flag
     */
    @WXComponentProp(name = "locationStyle")
    public void setLocationStyle(boolean flag) {
        // False does nothing, so it does not hide a location dot that an earlier true already
        // enabled.
        if (flag) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Refreshes every 2000 ms, and FOLLOW_NO_CENTER shows the dot without moving the map
            // center; recentering comes only from locationPosition.
            myLocationStyle.interval(2000L);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
            myLocationStyle.showMyLocation(true);
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);
        }
    }


    /**
     * 定位位置
     *
     * @param locationType 0 不定位，1 定位一次
     */
    @WXComponentProp(name = "locationType")
    public void locationPosition(int locationType) {
        // The value is stored before location starts because the listener reads mLocationType when
        // each fix arrives. A later change to 1 therefore stops updates on the next fix.
        this.mLocationType = locationType;
        if (mLocationType != 0) {
            AppHolder.setApplication((Application) getContext().getApplicationContext());
            // The listener is built and registered only once. Repeated nonzero prop values just
            // call startLocation again on the same listener.
            if (mMapLocationListener == null) {
                mMapLocationListener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // Error code 0 means success. Failed fixes are ignored without stopping,
                        // so type 1 keeps trying until a fix succeeds.
                        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                            return;
                        }
                        changeCenterPosition(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        if (mLocationType == 1) {
                            LocationManager2.getInstance().stopLocation();
                        }
                    }
                };
                LocationManager2.getInstance().setListener(mMapLocationListener);
            }
            LocationManager2.getInstance().startLocation();
        }
    }

    /**
     * 标记点数组
     *
     * @param marker
     */
    @WXComponentProp(name = "markerPositionsParams")
    public void markerPositions(String marker) {
        try {
            // Parses a JSON array of PoiInfo with fastjson. A null, empty or unparsable string
            // adds nothing, because the exception is swallowed.
            if (marker != null && !marker.equals("")) {
                List<PoiInfo> pois = JSON.parseArray(marker, PoiInfo.class);
                Map<String, LatLng> latLngMap = new HashMap<>();
                if (pois != null && pois.size() > 0) {
                    for (int i = 0; i < pois.size(); i++) {
                        PoiInfo poiInfo = pois.get(i);
                        // Keyed by title, so duplicate titles collapse and the last entry wins:
                        // two items titled A give one marker at the second item's coordinates.
                        latLngMap.put(poiInfo.getTitle(), new LatLng(poiInfo.getLatitude(), poiInfo.getLongitude()));
                    }
                    //标记点
                    markerPosition(latLngMap);
                }
            }
        } catch (Exception e) {

        }

    }

    //标记点
    private void markerPosition(Map<String, LatLng> marker) {
        // A fresh list, so the caller in poiSearch receives exactly the markers from this call.
        mLastMarkers = new ArrayList<>();
        for (String title : marker.keySet()) {
            LatLng mlatlng = marker.get(title);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(mlatlng);
            markerOption.title(title);
            markerOption.draggable(false);
            mLastMarkers.add(mAMap.addMarker(markerOption));
        }
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's default click handling in place, which includes
                // showing the info window.
                return false;
            }
        };

        mAMap.setOnMarkerClickListener(markerClickListener);
        //标记点拖动
        AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {
            //拖动中
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            //拖动完成
            @Override
            public void onMarkerDragEnd(Marker marker) {

            }

            //开始拖动
            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        };

        mAMap.setOnMarkerDragListener(markerDragListener);

        // The adapter is replaced on every call. Each adapter inflates its window view once and
        // reuses it, only rewriting the title text for the clicked marker.
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            View infoWindow = null;
            TextView title;

            @Override
            public View getInfoWindow(Marker marker) {
                if(infoWindow == null) {
                    infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_window,null);
                    title = (TextView) infoWindow.findViewById(R.id.tv_address);
                }
                title.setText(marker.getTitle());
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returns null because getInfoWindow already supplies the whole window.
                return null;
            }
        });
    }

    /**
     * 中心点坐标
     *
     * @param maps
     */
    @WXComponentProp(name = "pointToCenter")
    public void setPointToCenter(HashMap<String, Integer> maps) {
        if (maps != null) {
            try {
                // Values are screen pixel coordinates. A missing x or y key unboxes null and
                // throws; the catch ignores it and leaves the center unchanged.
                int x = maps.get("x");
                int y = maps.get("y");
                mAMap.setPointToCenter(x, y);
            } catch (Exception e) {

            }
        }
    }

    /**
     * poi关键字和城市编码
     *
     * @param maps
     */
    @WXComponentProp(name = "poiSearchByKeyWordOrCitycode")
    public void poiSearchByKeyWordOrCitycode(HashMap<String, String> maps) {
        // Both the keyword and the city code are needed. The search runs at once, using whatever
        // bound points and radius were stored earlier.
        mkeyWord = maps.get("keyWord");
        mcityCode = maps.get("cityCode");
        if (checkContentNotEmpty(mkeyWord) && checkContentNotEmpty(mcityCode)) {
            poiSearch();
        }
    }

    /**
     * poi搜索区域坐标
     *
     * @param points
     */
    @WXComponentProp(name = "poiSearchByLocation")
    public void setPoiSearchByLocation(String points) {
        if (points != null && !points.equals("")) {
            // The old list is replaced before parsing, so a malformed element part way through
            // leaves only the points read so far.
            mPoiLatLng = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(points);
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jo = jsonArray.getJSONArray(i);
                        // Each element is a two-number array of longitude then latitude;
                        // [[116.4,39.9]] becomes LatLng(39.9, 116.4).
                        mPoiLatLng.add(new LatLng(jo.getDouble(1), jo.getDouble(0)));
                    }
                }
                if (checkContentNotEmpty(mkeyWord) && checkContentNotEmpty(mcityCode)) {
                    // From this prop, a search also needs at least one parsed point.
                    if (mPoiLatLng != null && mPoiLatLng.size() != 0) {
                        poiSearch();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * poi搜索范围
     *
     * @param range
     */
    @WXComponentProp(name = "poiSearchByScope")
    public void setPoiSearchByScope(int range) {
        mScope = range;
        if (checkContentNotEmpty(mkeyWord) && checkContentNotEmpty(mcityCode)) {
            // From this prop, a search also needs stored points and a nonzero radius, though the
            // radius only matters when exactly one point is stored.
            if (mPoiLatLng != null && mPoiLatLng.size() != 0 && mScope != 0) {
                poiSearch();
            }
        }
    }

    private boolean checkContentNotEmpty(String content) {
        if (content == null || content.equals("")) {
            return false;
        }
        return true;
    }

    private void poiSearch() {

        PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rcode) {
                // 1000 is the success code of AMap search services. Other codes leave the previous
                // result markers on the map.
                if (rcode == 1000) {
                    Map<String, LatLng> latlngs = new HashMap<>();
                    for (int i = 0; i < poiResult.getPois().size(); i++) {
                        PoiItem searchPoi = poiResult.getPois().get(i);
                        // Keyed by title, so results sharing a title collapse into one marker.
                        latlngs.put(searchPoi.getTitle(), new LatLng(searchPoi.getLatLonPoint().getLatitude(), searchPoi.getLatLonPoint().getLongitude()));
                    }
                    //标记点
                    for (Marker old : mPoiMarkers) {
                        old.remove();
                    }
                    markerPosition(latlngs);
                    // Takes the list markerPosition just filled, so the next successful result can
                    // remove these markers.
                    mPoiMarkers = mLastMarkers;
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        };

        // The empty category string sets no type filter, only the keyword within the city code.
        PoiSearch.Query query = new PoiSearch.Query(mkeyWord, "", mcityCode);
        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        // Without points the search covers the whole city. One point gives a circle of mScope
        // meters around it, which is radius 0 if no scope was set. Two or more points give a
        // polygon bound, and mScope is ignored.
        if(mPoiLatLng!=null && mPoiLatLng.size() != 0){
            if(mPoiLatLng.size() == 1){
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(mPoiLatLng.get(0).latitude, mPoiLatLng.get(0).longitude), mScope);
                poiSearch.setBound(bound);
            }else{
                List<LatLonPoint> latLonPoints = new ArrayList<>();
                for (int i = 0; i < mPoiLatLng.size(); i++) {
                    latLonPoints.add(new LatLonPoint(mPoiLatLng.get(i).latitude, mPoiLatLng.get(i).longitude));
                }
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoints);
                poiSearch.setBound(bound);
            }
        }
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        // The search runs asynchronously; results arrive in poiSearchListener.onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 添加轨迹线
     *
     * @param param
     */

    @WXComponentProp(name = "polylineParams")
    public void addPolyline(String param) {
        // Uses the same longitude-then-latitude pairs as setPoiSearchByLocation. Each call adds
        // another polyline and keeps the earlier ones.
        List<LatLng> latlngs = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(param);
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray jo = jsonArray.getJSONArray(i);
                    latlngs.add(new LatLng(jo.getDouble(1), jo.getDouble(0)));
                }

                mAMap.addPolyline(new PolylineOptions()
                        .addAll(latlngs)
                        .width(10)
                        .color(Color.argb(255, 1, 1, 1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Location is stopped and the listener cleared only if this component registered one. The
        // MapView is then destroyed to release the map.
        if (mMapLocationListener != null) {
            LocationManager2.getInstance().stopLocation();
            LocationManager2.getInstance().setListener(null);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }


}
