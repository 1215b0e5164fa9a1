/*
 * Exposes AMap location, geocoding, distance and POI search to Weex JavaScript as module methods,
 * each replying through a JSCallback with a map of resultCode 1, resultMsg and a data map on
 * success, or resultCode 0 on failure (-1 for some input errors). Every JS method first checks
 * AuthorityManager and a non-null callback, then stores the callback in mJSCallback. Most then
 * build an AMap query and answer later from an SDK listener, which captures the callback of its
 * own call. callBackFailure() without an argument, the location listener and the permission result
 * instead read the field, so they reach whichever call stored it last. getUserLocation may stop at
 * a permission request and resume in onRequestPermissionsResult, which relies on mPermissionUtils
 * and mActionType being set first.
 */
package com.daldetec.maplibrary.module;

import model.GeoPointInfo;
import model.PoiInfo;
import model.RoutePoiInfo;
import model.TipInfo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import app.common.AppHolder;
import app.common.LocationManager2;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.routepoisearch.RoutePOIItem;
import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.routepoisearch.RoutePOISearchQuery;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapModule extends WXModule {

    /**
     * Scratch map for some -1 replies; each use assigns a fresh HashMap before filling it, so no
     * reply carries entries left from an earlier one.
     */
    private Map<String, Object> mParams;
    /**
     * Callback of the most recent JS call; callBackFailure(), the location listener and the
     * permission result all report through it, so a later call replaces the target of any reply
     * still pending.
     */
    private JSCallback mJSCallback;

    private static final String GET_USER_LOCATION = "get_user_location";

    /**
     * Names the action a permission request was made for; only GET_USER_LOCATION is ever assigned,
     * and it stays set after the request completes.
     */
    private String mActionType = "";
    /**
     * Created anew in getUserLocation and read in onRequestPermissionsResult, which therefore
     * needs getUserLocation to have run first.
     */
    private PermissionUtils mPermissionUtils;

    /**
     * fail回调
     */
    private void callBackFailure() {
        // Reads the field instead of a captured callback, so it reaches the callback of the latest
        // JS call.
        callBackFailure(mJSCallback);
    }

    /**
     * The failure payload holds only resultCode 0 and resultMsg, with no data entry; callback must
     * be non-null or the invoke throws.
     */
    private void callBackFailure(JSCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("resultCode", 0);
        params.put("resultMsg", "失败");
        callback.invoke(params);
    }

    /**
     * 返回用户当前位置信息
     */
    private void initLocationListener() {
        // A new listener is built per request; on a valid fix it sends coordinates and address
        // parts, on an error code it sends resultCode 0, and in both cases it then stops locating.
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Map<String, Object> param = new HashMap<>();
                Map<String, Object> data = new HashMap<>();
                // A null location sends nothing and leaves locating running, so the JS side gets
                // no answer from that event.
                if (null != aMapLocation) {
                    // Error code 0 marks a usable fix; every other code takes the failure branch
                    // with the generic message.
                    if (aMapLocation.getErrorCode() == 0) {
                        int locationType = aMapLocation.getLocationType();//获取当前定位结果来源
                        double latitude = aMapLocation.getLatitude();//获取纬度
                        double longitude = aMapLocation.getLongitude();//获取经度
                        float accuracy = aMapLocation.getAccuracy();//获取精度信息
                        String address = aMapLocation.getAddress();//地址
                        String country = aMapLocation.getCountry();//国家信息
                        String province = aMapLocation.getProvince();//省信息
                        String city = aMapLocation.getCity();//城市信息
                        String district = aMapLocation.getDistrict();//城区信息
                        String street = aMapLocation.getStreet();//街道信息
                        String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
                        String cityCode = aMapLocation.getCityCode();//城市编码
                        String adCode = aMapLocation.getAdCode();//地区编码
                        String aoiName = aMapLocation.getAoiName();//获取当前定位点的AOI信息
                        String buildingId = aMapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                        String floor = aMapLocation.getFloor();//获取当前室内定位的楼层
                        int gpsStatus = aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态

                        param.put("resultCode", 1);
                        param.put("resultMsg", "成功");
                        // Only latitude, longitude and the textual address parts go into data; JS
                        // receives the coordinates as doubles.
                        data.put("latitude", latitude);
                        data.put("longitude", longitude);
                        data.put("address", address);
                        data.put("country", country);
                        data.put("province", province);
                        data.put("city", city);
                        data.put("district", district);
                        data.put("street", street);
                        data.put("streetNum", streetNum);
                        param.put("data", data);
                    } else {
                        //定位失败
                        int errorCode = aMapLocation.getErrorCode();
                        String errorInfo = aMapLocation.getErrorInfo();
                        param.put("resultCode", 0);
                        param.put("resultMsg", "失败");
                    }
                    // Answers through the field and then stops, ending the location run that
                    // initLocationListener started; another getUserLocation call is needed for a
                    // new fix.
                    mJSCallback.invoke(param);
                    LocationManager2.getInstance().stopLocation();
                }
            }

        };
        // Registers the application context with AppHolder before LocationManager2 is used.
        AppHolder.setApplication((Application) mWXSDKInstance.getContext().getApplicationContext());
        LocationManager2.getInstance().setListener(locationListener);
        // Stopping before starting resets any run already in progress, so the newly set listener
        // begins with a fresh request.
        LocationManager2.getInstance().stopLocation();
        LocationManager2.getInstance().startLocation();
    }

    /**
     * 逆地址解析接口
     * 根据经纬度获取地址，高德逆编码
     * @param location
     * @param mJSCallback
     */
    @JSMethod()
    public void getAddress(String location, final JSCallback mJSCallback) {
        // When AuthorityManager init fails the method returns without invoking the callback, so JS
        // receives no reply; the other JS methods below start with the same check.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        // Final copy captured by the listener, so the answer goes to this call's callback even if
        // the field is replaced by a later call.
        final JSCallback mJs = mJSCallback;

        GeocodeSearch geocoderSearch = new GeocodeSearch(mWXSDKInstance.getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Any non-success code reports failure before regeocodeResult is read.
                if (i != AMapException.CODE_AMAP_SUCCESS) {
                    callBackFailure(mJs);
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                String formatAddress = regeocodeAddress.getFormatAddress();

                // A null or empty formatted address counts as failure rather than a success with
                // no text.
                if (formatAddress != null && !formatAddress.equals("")) {
                    Map<String, Object> param = new HashMap<>();
                    Map<String, Object> data = new HashMap<>();
                    param.put("resultCode", 1);
                    param.put("resultMsg", "成功");
                    data.put("address", formatAddress);
                    param.put("data", data);
                    mJs.invoke(param);
                } else {
                    callBackFailure(mJs);
                }
            }

            // Only reverse geocoding is requested on this search object, so the forward-geocode
            // callback has nothing to handle.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        try {
            // Malformed location JSON throws here and lands in the catch; the listener is already
            // attached but no query is sent.
            GeoPointInfo pointInfo = JSONObject.parseObject(location, GeoPointInfo.class);
            LatLonPoint centerLatlng = new LatLonPoint(pointInfo.getLatitude(), pointInfo.getLongitude());
            // Searches within 200 metres of the point, with the coordinates given in AMap's own
            // coordinate system ("autonavi").
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(centerLatlng, 200, "autonavi");
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        } catch (Exception e) {
            // The field still holds this call's callback at this point, since it was stored just
            // above and nothing async has run yet.
            callBackFailure();
        }
    }

    /**
     * 已知两点求两点间的距离
     * @param start
     * @param end
     * @param mJSCallback
     */
    @JSMethod()
    public void getLineDistance(String start, String end, final JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        try {
            // A string that fails to parse throws, and a null string parses to null so the getter
            // call throws; both end in the failure callback.
            GeoPointInfo startPI = JSONObject.parseObject(start, GeoPointInfo.class);
            GeoPointInfo endPI = JSONObject.parseObject(end, GeoPointInfo.class);
            // calculateLineDistance computes the straight-line distance in metres on the device,
            // so this method replies synchronously; two points one degree of latitude apart on one
            // meridian give roughly 111000.
            float distance = AMapUtils.calculateLineDistance(new LatLng(startPI.getLatitude(), startPI.getLongitude()), new LatLng(endPI.getLatitude(), endPI.getLongitude()));
            Map<String, Object> param = new HashMap<>();
            Map<String, Object> data = new HashMap<>();
            param.put("resultCode", 1);
            param.put("resultMsg", "成功");
            data.put("distance", distance);
            param.put("data", data);
            mJSCallback.invoke(param);
        } catch (Exception e) {
            callBackFailure();
        }
    }

    /**
     * 获取用户当前位置经纬度
     * @param mJSCallback
     */
    @JSMethod()
    public void getUserLocation(JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        // Recorded so onRequestPermissionsResult knows to start locating once the grant arrives.
        mActionType = GET_USER_LOCATION;
        // Phone-state access is requested together with coarse and fine location.
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        // Casts the Weex context to Activity outside any try, so a context that is not an Activity
        // throws ClassCastException here.
        mPermissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
        // When permissions are lacking, locating waits for onRequestPermissionsResult; otherwise
        // it starts at once.
        if (mPermissionUtils.isLackPermissions(permissions)) {
            mPermissionUtils.requestPermissions();
        } else {
            initLocationListener();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; results for other codes are ignored without replying to
        // JS.
        if (requestCode == 0) {
            // Uses the mPermissionUtils built in getUserLocation; a full grant starts locating
            // only for the recorded action.
            if (mPermissionUtils.hasAllPermissionsGranted(grantResults)) {
                if (mActionType.equals(GET_USER_LOCATION)) {
                    initLocationListener();
                }
            } else {
                // A denial sends resultCode 0 with its own message instead of the generic failure
                // text.
                Map<String, Object> param = new HashMap<>();
                param.put("resultCode", 0);
                param.put("resultMsg", "未获取权限");
                mJSCallback.invoke(param);
            }
        }
    }

    /**
     * 周边搜索
     * @param params
     * @param mJSCallback
     */
    @JSMethod()
    public void searchPOIByAround(HashMap<String, Object> params, final JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        final JSCallback mJs = mJSCallback;
        try {
            String centerLocation = (String) params.get("location");
            // A missing location gives a null string that fastjson parses to null; geoPoint is
            // then only read inside the centerLocation check below.
            GeoPointInfo geoPoint = JSONObject.parseObject(centerLocation, GeoPointInfo.class);
            String keyword = (String) params.get("keywords");
            int radius;
            // radius must arrive as an Integer, since any other boxed number such as a Double
            // fails the cast and takes the -1 path; without the key 3000 metres is used.
            if (params.containsKey("radius")) {
                radius = (int) params.get("radius");
            } else {
                radius = 3000;
            }

            // 数据回调
            PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult pois, int rCode) {
                    // Copies each AMap PoiItem into a PoiInfo with title, coordinates, snippet,
                    // city and province, and sends the list under data.pois; an empty page gives
                    // an empty list with resultCode 1.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        List<PoiInfo> poiList = new ArrayList<>();
                        for (int i=0; i<pois.getPois().size(); i++) {
                            PoiInfo item = new PoiInfo();
                            PoiItem poiItem = pois.getPois().get(i);
                            item.setTitle(poiItem.getTitle());
                            item.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            item.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            item.setSnippet(poiItem.getSnippet());
                            item.setCityName(poiItem.getCityName());
                            item.setProvinceName(poiItem.getProvinceName());
                            poiList.add(item);
                        }
                        Map<String, Object> param = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        param.put("resultCode", 1);
                        param.put("resultMsg", "成功");
                        data.put("pois", poiList);
                        param.put("data", data);
                        mJs.invoke(param);
                    } else {
                        callBackFailure(mJs);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            };
            // 检索条件
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
            // Keyword is the only text filter, with empty type and city; page and offset set
            // AMap's page number and page size, and absent keys keep the query defaults.
            if (params.containsKey("page")) {
                query.setPageNum((int)params.get("page"));
            }
            if (params.containsKey("offset")) {
                query.setPageSize((int)params.get("offset"));
            }
            PoiSearch poiSearch = new PoiSearch(mWXSDKInstance.getContext(), query);
            // Without a location no circular bound is set, so the search runs on the keyword
            // alone.
            if (centerLocation != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(geoPoint.getLatitude(), geoPoint.getLongitude()), radius));
            }
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            // Parse and cast errors reply with resultCode -1 and no resultMsg, unlike the 0
            // failure that the listener sends.
            mParams = new HashMap<>();
            mParams.put("resultCode", -1);
            mJs.invoke(mParams);
        }
    }

    /**
     * 输入提示，根据传入内容，联想搜索可能要搜索的内容，并给予提示
     * @param param
     * @param mJSCallback
     */
    @JSMethod()
    public void searchPOIByInputTips(HashMap<String, Object> param, final JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        final JSCallback callback = mJSCallback;
        try {
            String city = (String) param.get("city");
            String keywords = (String) param.get("keywords");
            // Keywords and city come straight from the map; a missing key yields null, and a
            // non-String value throws into the catch.
            InputtipsQuery inputQuery = new InputtipsQuery(keywords, city);
            // Limits suggestions to the given city instead of letting results from other cities
            // through.
            inputQuery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(mWXSDKInstance.getContext(), inputQuery);

            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    mParams = new HashMap<>();
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        List<TipInfo> tips = new ArrayList<>();
                        // Each Tip contributes address, district and the coordinates of its point;
                        // the list goes out under data.pois, the same key the POI searches use.
                        for (int i=0; i<tipList.size(); i++) {
                            TipInfo tip = new TipInfo();
                            Tip item = tipList.get(i);
                            tip.setAddress(item.getAddress());
                            tip.setDistrict(item.getDistrict());
                            tip.setLatitude(item.getPoint().getLatitude());
                            tip.setLongitude(item.getPoint().getLongitude());
                            tips.add(tip);
                        }
                        Map<String, Object> params = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        params.put("resultCode", 1);
                        params.put("resultMsg", "成功");
                        data.put("pois", tips);
                        params.put("data", data);
                        callback.invoke(params);
                    } else {
                        callBackFailure(callback);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            // Reports through the field, which still holds this call's callback because it was
            // stored above.
            callBackFailure();
        }
    }

    /**
     * 关键字搜索
     * @param params
     * @param mJSCallback
     */
    @JSMethod()
    public void searchPOIByKeyword(HashMap<String, Object> params, final JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        final JSCallback mJs = mJSCallback;
        try {
            // Unlike the around and polygon searches, the city goes into the query itself, so
            // results are scoped by city name and no geometric bound is set.
            String keyword = (String) params.get("keywords");
            String city = (String) params.get("city");

            // 数据回调
            PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult pois, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        List<PoiInfo> poiList = new ArrayList<>();
                        for (int i=0; i<pois.getPois().size(); i++) {
                            PoiInfo item = new PoiInfo();
                            PoiItem poiItem = pois.getPois().get(i);
                            item.setTitle(poiItem.getTitle());
                            item.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            item.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            item.setSnippet(poiItem.getSnippet());
                            item.setCityName(poiItem.getCityName());
                            item.setProvinceName(poiItem.getProvinceName());
                            poiList.add(item);
                        }
                        Map<String, Object> param = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        param.put("resultCode", 1);
                        param.put("resultMsg", "成功");
                        data.put("pois", poiList);
                        param.put("data", data);
                        mJs.invoke(param);
                    } else {
                        callBackFailure(mJs);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            };
            // 检索条件
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
            // Page and offset must be Integers for the casts; anything else throws into the -1
            // path below.
            if (params.containsKey("page")) {
                query.setPageNum((int)params.get("page"));
            }
            if (params.containsKey("offset")) {
                query.setPageSize((int)params.get("offset"));
            }
            PoiSearch poiSearch = new PoiSearch(mWXSDKInstance.getContext(), query);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            // Replies -1 without a message, matching searchPOIByAround's catch.
            mParams = new HashMap<>();
            mParams.put("resultCode", -1);
            mJs.invoke(mParams);
        }
    }

    /**
     * 多边形搜索
     * @param params
     * @param mJSCallback
     */
    @JSMethod()
    public void searchPOIByPolygon(HashMap<String, Object> params, final JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        try {
            String keyword = (String) params.get("keywords");
            String pointsString = (String) params.get("points");
            // points holds a JSON array of GeoPointInfo; a null string parses to null and
            // malformed text throws into the catch.
            List<GeoPointInfo> points = JSONObject.parseArray(pointsString, GeoPointInfo.class);

            // 数据回调
            PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult pois, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        List<PoiInfo> poiList = new ArrayList<>();
                        for (int i=0; i<pois.getPois().size(); i++) {
                            PoiInfo item = new PoiInfo();
                            PoiItem poiItem = pois.getPois().get(i);
                            item.setTitle(poiItem.getTitle());
                            item.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            item.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            item.setSnippet(poiItem.getSnippet());
                            item.setCityName(poiItem.getCityName());
                            item.setProvinceName(poiItem.getProvinceName());
                            poiList.add(item);
                        }
                        Map<String, Object> param = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        param.put("resultCode", 1);
                        param.put("resultMsg", "成功");
                        data.put("pois", poiList);
                        param.put("data", data);
                        // Uses the final method parameter, captured by the inner class, so this
                        // call's callback receives the result.
                        mJSCallback.invoke(param);
                    } else {
                        callBackFailure(mJSCallback);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            };
            // 检索条件
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
            if (params.containsKey("page")) {
                query.setPageNum((int)params.get("page"));
            }
            if (params.containsKey("offset")) {
                query.setPageSize((int)params.get("offset"));
            }
            PoiSearch poiSearch = new PoiSearch(mWXSDKInstance.getContext(), query);
            // The string is checked first so a null list is never asked for its size; with no
            // points the search is unbounded, otherwise the points become polygon vertices in
            // their given order.
            if (pointsString != null && points.size() > 0) {
                List<LatLonPoint> boundPoints = new ArrayList<>();
                for (int i=0; i<points.size(); i++) {
                    boundPoints.add(new LatLonPoint(points.get(i).getLatitude(), points.get(i).getLongitude()));
                }
                poiSearch.setBound(new PoiSearch.SearchBound(boundPoints));
            }
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            callBackFailure();
        }
    }

    /**
     * 高德沿途搜索POI功能
     * @param params
     * @param mJSCallback
     */
    @JSMethod()
    public void searchPOIByRoute(HashMap<String, Object> params, JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        final JSCallback callback = mJSCallback;
        try {
            String start = (String) params.get("startLocation");
            String end = (String) params.get("endLocation");
            GeoPointInfo startPI = JSONObject.parseObject(start, GeoPointInfo.class);
            GeoPointInfo endPI = JSONObject.parseObject(end, GeoPointInfo.class);
            // searchType is required and must be an Integer: a missing key unboxes null and
            // throws, which takes the catch.
            int searchType = (int) params.get("searchType");
            RoutePOISearch.RoutePOISearchType type;
            // Maps 0 to 5 onto AMap route POI types in order: gas station, maintenance station,
            // ATM, toilet, filling station, service area; e.g. 3 selects TypeToilet, while 6 or -1
            // reply failure without searching.
            if (searchType == 0) {
                type = RoutePOISearch.RoutePOISearchType.TypeGasStation;
            } else if (searchType == 1) {
                type = RoutePOISearch.RoutePOISearchType.TypeMaintenanceStation;
            } else if (searchType == 2) {
                type = RoutePOISearch.RoutePOISearchType.TypeATM;
            } else if (searchType == 3) {
                type = RoutePOISearch.RoutePOISearchType.TypeToilet;
            } else if (searchType == 4) {
                type = RoutePOISearch.RoutePOISearchType.TypeFillingStation;
            } else if (searchType == 5) {
                type = RoutePOISearch.RoutePOISearchType.TypeServiceArea;
            } else {
                callBackFailure();
                return;
            }
            // Arguments are start, end, mode 0, the chosen type and a search range of 250 metres
            // around the route.
            RoutePOISearchQuery routePOISearchQuery = new RoutePOISearchQuery(
                    new LatLonPoint(startPI.getLatitude(),startPI.getLongitude()),
                    new LatLonPoint(endPI.getLatitude(),endPI.getLongitude()),
                    0,
                    type,
                    250
            );
            RoutePOISearch poiSearch=new RoutePOISearch(mWXSDKInstance.getContext(), routePOISearchQuery);
            poiSearch.setPoiSearchListener(new RoutePOISearch.OnRoutePOISearchListener() {
                @Override
                public void onRoutePoiSearched(RoutePOISearchResult result, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        mParams = new HashMap<>();
                        // Each RoutePOIItem keeps title, point coordinates, distance and id in a
                        // RoutePoiInfo, sent under data.pois.
                        List<RoutePOIItem> list = result.getRoutePois();
                        List<RoutePoiInfo> pois = new ArrayList<>();
                        for (int i=0; i<list.size(); i++) {
                            RoutePOIItem item = list.get(i);
                            RoutePoiInfo poiInfo = new RoutePoiInfo();
                            poiInfo.setTitle(item.getTitle());
                            poiInfo.setLatitude(item.getPoint().getLatitude());
                            poiInfo.setLongitude(item.getPoint().getLongitude());
                            poiInfo.setDistance(item.getDistance());
                            poiInfo.setId(item.getID());
                            pois.add(poiInfo);
                        }
                        Map<String, Object> params = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        params.put("resultCode", 1);
                        params.put("resultMsg", "成功");
                        data.put("pois", pois);
                        params.put("data", data);
                        callback.invoke(params);
                    } else {
                        callBackFailure(callback);
                    }
                }
            });
            poiSearch.searchRoutePOIAsyn();
        } catch (Exception e) {
            callBackFailure();
        }
    }

    /**
     * 高德地址转经纬度
     * @param address
     * @param mJSCallback
     */
    @JSMethod()
    public void toCoordinates(String address, JSCallback mJSCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (mJSCallback == null) {
            return;
        }
        this.mJSCallback = mJSCallback;
        final JSCallback callback = mJSCallback;
        // A null or empty address replies -1 at once, with no query and no resultMsg.
        if (address == null || address.equals("")) {
            mParams = new HashMap<>();
            mParams.put("resultCode", -1);
            mJSCallback.invoke(mParams);
        } else {
            GeocodeSearch geocodeSearch = new GeocodeSearch(mWXSDKInstance.getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        // When AMap returns several matches only the first is used; a null result
                        // or an empty or missing list counts as failure.
                        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                            LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                            // The coordinates are returned at full double precision.
                            double latitude = latLonPoint.getLatitude();
                            double longitude = latLonPoint.getLongitude();
                            Map<String, Object> params = new HashMap<>();
                            Map<String, Object> data = new HashMap<>();
                            params.put("resultCode", 1);
                            params.put("resultMsg", "成功");
                            data.put("latitude", latitude);
                            data.put("longitude", longitude);
                            params.put("data", data);
                            callback.invoke(params);
                        } else {
                            callBackFailure(callback);
                        }
                    } else {
                        callBackFailure(callback);
                    }
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }
            });
            try {
                // The address is passed both as the query text and as the city argument of
                // GeocodeQuery.
                GeocodeQuery locationQuery = new GeocodeQuery(address, address);
                geocodeSearch.getFromLocationNameAsyn(locationQuery);
            } catch (Exception e) {
                // Reports through the field, which holds this call's callback since it was stored
                // above.
                callBackFailure();
            }
        }
    }
}
