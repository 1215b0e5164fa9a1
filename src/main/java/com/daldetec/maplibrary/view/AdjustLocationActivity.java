/*
 * Lets the user fine-tune a location on an AMap map, within 500 metres of a starting point, and
 * returns the result to the caller. The starting point comes from a serialized LocationInfo extra
 * or, when that is absent, from a single high-accuracy fix. Either path centres the camera at zoom
 * 16, draws a 500 m circle, seeds the list with an entry for the point itself and starts an async
 * nearby POI search whose results are appended to the list. Tapping a row moves the camera to that
 * POI, panning by hand clears the selection, and a pan that ends outside the circle snaps back to
 * the starting point. Submit copies the selected POI's address fields into LocationInfo and
 * returns it with RESULT_OK.
 */
package com.daldetec.maplibrary.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.search.PoiResultAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.maplibrary.R;
import com.daldetec.maplibrary.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class AdjustLocationActivity extends Activity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMapLocationListener, PoiSearch.OnPoiSearchListener, View.OnClickListener {

    private MapView mapView;
    private ListView listView;
    private AMap aMap;
    private LocationInfo locationInfo;

    private Marker centerMarker;
    private List<PoiItem> poiItems;
    private PoiResultAdapter poiAdapter;

    private Button locationButton;
    private TextView submitText;
    private ImageView backImage;
    /**
     * Set just before a camera move caused by a list tap, so that the next onCameraChangeFinish
     * keeps the tapped row selected; it is reset there.
     */
    private boolean skipCameraChange;
    /**
     * Set when the camera moves to a new starting point, so that the resulting
     * onCameraChangeFinish keeps row 0 selected instead of clearing it.
     */
    private boolean moveFromLocation;

    private PoiItem selectedPoi;
    /**
     * Centre of the allowed area; the camera is sent back here whenever a move ends outside
     * radiusCircle.
     */
    private LatLng targetLatLng;
    /**
     * Stays null until a starting point is known; onCameraChangeFinish takes null to mean that no
     * fix exists yet and starts location again.
     */
    private Circle radiusCircle;
    private PoiSearch poiSearch;
    private LatLonPoint searchPoint;

    private AMapLocationClient locationClient;

    /**
     * 更新地图中间的图标位置
     */
    private void updateCenterMarker() {
        //将图标放在屏幕中心点
        LatLng latLng = aMap.getCameraPosition().target;
        // The camera target is turned into screen pixels and the marker is placed by pixels rather
        // than by LatLng, which keeps it fixed at the screen centre while the map pans beneath it.
        Point point = aMap.getProjection().toScreenLocation(latLng);
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        centerMarker.setPositionByPixels(point.x, point.y);
    }

    /**
     * 搜索poi信息
     *
     * @param point 经纬度
     */
    private void searchNearbyPois(LatLonPoint point) {
        // An empty keyword, category and city, together with a 500 m SearchBound, make this a
        // nearby search that matches the drawn circle; only the first page of up to 20 items is
        // asked for, and the results arrive in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 500, true));// 设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();// 发送请求
    }

    /**
     * 销毁定位
     */
    private void destroyLocationClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // 默认的定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        option.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        option.setNeedAddress(true);//设置返回逆地理地址信息
        option.setLocationCacheEnable(false);//设置不使用缓存定位
        // With a single fix, each startLocation call yields one onLocationChanged, so the location
        // button and the retry in onCameraChangeFinish each ask for a fresh fix.
        option.setOnceLocation(true);//设置单次定位
        return option;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        listView = findViewById(R.id.listview);
        poiAdapter = new PoiResultAdapter(this);
        // poiItems must already exist when this runs, as onCreate ensures, because the list is
        // handed to the adapter here and later changes only call notifyDataSetChanged.
        poiAdapter.setItems(poiItems);
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(itemClickListener);
        locationButton = findViewById(R.id.locationBtn);
        locationButton.setOnClickListener(this);
        submitText = findViewById(R.id.submitBtn);
        backImage = findViewById(R.id.backBtn);
        submitText.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Must run after initViews and initLocationClient, because it uses aMap and poiAdapter and may
     * call startLocation.
     */
    private void handleIntentLocation() {
        // 初始化 locationInfo
        locationInfo = (LocationInfo) getIntent().getSerializableExtra("locationInfo");
        if (locationInfo != null) {
            LogUtils.d("传入Activity的参数值：" + locationInfo.toString());
            targetLatLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
            searchPoint = new LatLonPoint(locationInfo.getLatitude(), locationInfo.getLongitude());
            moveFromLocation = true;
            // Row 0 is the entry for the point itself added below, so it starts out selected;
            // moveFromLocation stops the finish callback of the next camera move from clearing it.
            poiAdapter.setSelectedIndex(0);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 16));
            if (radiusCircle != null) {
                radiusCircle.setCenter(targetLatLng);
            } else {
                // The circle is created for the first starting point and only re-centred after
                // that, so at most one circle exists.
                radiusCircle = aMap.addCircle(new CircleOptions().center(targetLatLng).radius(500).strokeWidth(5).strokeColor(Color.parseColor("#ff8200")));
            }
            if (searchPoint != null) {
                poiItems.clear();
                // The list is reset to a single entry for the starting point, and the async search
                // then appends nearby POIs after it, so this entry stays at index 0.
                poiItems.add(new PoiItem("ID", searchPoint, "我的位置", searchPoint.toString()));
                searchNearbyPois(searchPoint);
                poiAdapter.notifyDataSetChanged();
            }
        } else {
            LogUtils.d("传入Activity的位置参数值为空…………………启动定位…………………");
            startLocation();
        }
    }

    private void initLocationClient() {
        LogUtils.d("TAG", "初始化定位信息…………………………");
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        try {
            // 初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);//设置定位回调监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh option object is set on every start; the fix arrives asynchronously in
     * onLocationChanged.
     */
    private void startLocation() {
        LogUtils.d("TAG", "设置定位参数…………………………");
        AMapLocationClientOption defaultOption = createLocationOption();
        locationClient.setLocationOption(defaultOption);
        LogUtils.d("TAG", "开启定位…………………………");
        locationClient.startLocation();
    }

    private void submitLocation() {
        // When no row is selected, or the entry for the point itself is selected, locationInfo is
        // returned as it was received or located; only a real POI overwrites its coordinates and
        // address fields.
        if (selectedPoi != null && !selectedPoi.getTitle().equals("我的位置")) {
            locationInfo.setLongitude(selectedPoi.getLatLonPoint().getLongitude());
            locationInfo.setLatitude(selectedPoi.getLatLonPoint().getLatitude());
            // The address joins city, district and snippet with no separator: for example "A" +
            // "B" + "C" gives "ABC".
            locationInfo.setAddress(selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet());
            locationInfo.setCity(selectedPoi.getCityName());
            locationInfo.setProvince(selectedPoi.getProvinceName());
            locationInfo.setDistrict(selectedPoi.getAdName());
            LogUtils.d("微调后返回的地址信息：" + locationInfo.toString());
        }
        Intent intent = new Intent();
        intent.putExtra("locationInfo", locationInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * POI 列表点击监听器
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the row that is already selected does nothing; for any other row, the flag
            // is set before moveCamera so that the finish callback keeps this selection.
            if (position != poiAdapter.getSelectedIndex()) {
                selectedPoi = (PoiItem) poiAdapter.getItem(position);
                LatLng latLon = new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                skipCameraChange = true;
                // changeLatLng moves the centre only and keeps the current zoom.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLon));
                poiAdapter.setSelectedIndex(position);
                poiAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Both flags are read before they are reset. For example, tapping row 3 sets
        // skipCameraChange, this callback keeps index 3 and clears the flag, and a later drag
        // finds both flags false and sets the index to -1.
        if (!skipCameraChange && !moveFromLocation) {
            selectedPoi = null;
            poiAdapter.setSelectedIndex(-1);
            poiAdapter.notifyDataSetChanged();
        }
        if (skipCameraChange) {
            skipCameraChange = false;
        }
        if (moveFromLocation) {
            moveFromLocation = false;
        }
        // The circle's contains check applies the 500 m limit to where the camera came to rest;
        // when the check fails, the camera returns to targetLatLng at zoom 16.
        if (radiusCircle != null) {
            boolean inside = radiusCircle.contains(cameraPosition.target);
            if (!inside) {
                Toast.makeText(AdjustLocationActivity.this, "微调距离不可超过500米", Toast.LENGTH_SHORT).show();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 16));
            }
        } else {
            // With no circle yet, no starting point is known, so the camera settling triggers a
            // new location request.
            startLocation();
            Toast.makeText(AdjustLocationActivity.this, "重新定位中。。。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.locationBtn) {
            startLocation();
        } else if (itemId == R.id.submitBtn) {
            submitLocation();
        } else if (itemId == R.id.backBtn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_adjust_location);
        // 获取地图控件引用
        mapView = findViewById(R.id.map);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        poiItems = new ArrayList<>();
        // 初始化View
        initViews();
        // 初始化定位客户端
        initLocationClient();
        // 启动或者处理定位
        handleIntentLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        //销毁定位
        destroyLocationClient();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.d("TAG", "定位回调信息…………………………" + aMapLocation.getErrorCode());
        // Only error code 0 is used; any other code is logged, and the map and list stay as they
        // were.
        if (aMapLocation.getErrorCode() == 0) {
            if (locationInfo == null) {
                // A LocationInfo is created only when none exists, so fields of a passed-in object
                // that are not set below are kept.
                locationInfo = new LocationInfo();
            }
            locationInfo.setAddress(aMapLocation.getAddress());
            locationInfo.setCity(aMapLocation.getCity());
            locationInfo.setCountry(aMapLocation.getCountry());
            locationInfo.setDistrict(aMapLocation.getDistrict());
            locationInfo.setLatitude(aMapLocation.getLatitude());
            locationInfo.setLongitude(aMapLocation.getLongitude());
            locationInfo.setProvince(aMapLocation.getProvince());
            locationInfo.setStreet(aMapLocation.getStreet());
            locationInfo.setStreetNum(aMapLocation.getStreetNum());
            // From here on, the steps match those in handleIntentLocation: the camera moves, the
            // circle is re-centred and the list is reset and searched again.
            targetLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            searchPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            moveFromLocation = true;
            poiAdapter.setSelectedIndex(0);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 16));
            if (radiusCircle != null) {
                radiusCircle.setCenter(targetLatLng);
            } else {
                radiusCircle = aMap.addCircle(new CircleOptions().center(targetLatLng).radius(500).strokeWidth(5).strokeColor(Color.parseColor("#ff8200")));
            }
            if (searchPoint != null) {
                poiItems.clear();
                poiItems.add(new PoiItem("ID", searchPoint, "我的位置", searchPoint.toString()));
                searchNearbyPois(searchPoint);
                poiAdapter.notifyDataSetChanged();
            }
        } else {
            LogUtils.d("TAG", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

    @Override
    public void onMapLoaded() {
        updateCenterMarker();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        // Only code 1000 is treated as success; the results are appended after the entry for the
        // point itself, so that entry keeps index 0 and its selection.
        if (errorCode == 1000) {
            if (poiResult != null && poiResult.getPois().size() > 0) {
                List<PoiItem> items = poiResult.getPois();
                poiItems.addAll(items);
                poiAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(AdjustLocationActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AdjustLocationActivity.this, "搜索失败，错误 " + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }
}
