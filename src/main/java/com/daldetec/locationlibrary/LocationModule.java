/*
 * Exposes one Weex JS method that finds the device position and answers JS with a map holding
 * resultCode, resultMsg and, on success, data. getUserLocation checks authorization and location
 * permissions; if they are missing it requests them and resumes in onRequestPermissionsResult,
 * otherwise it goes straight to startLocation, which configures and restarts the AMap client
 * through LocationUtil. TSLocationListener turns an AMap fix into the result map; on any AMap
 * error other than code 15 it falls back to the Android LocationManager via NativeLocationUtils
 * and reverse-geocodes through SafeGeocoder. Every outcome goes through callbackResult, which
 * invokes the static callback stored by the latest getUserLocation call. onActivityDestroy tears
 * down the AMap client.
 */
package com.daldetec.locationlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.utils.PermissionUtils;
import com.daldetec.locationlibrary.utils.LocationUtil;
import com.daldetec.locationlibrary.utils.MapUtils;
import com.daldetec.locationlibrary.utils.NativeLocationUtils;
import com.daldetec.locationlibrary.utils.SafeGeocoder;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationModule extends WXModule {

  /**
   * Created once in the constructor and handed to the AMap client again on every startLocation.
   */
  protected TSLocationListener mLocationListener = null;
  /**
   * Kept so startLocation can read the options after an asynchronous permission grant.
   */
  private HashMap<String, Object> mParams;
  private static final int LOCATION_REQUEST_CODE = 9999;

  /**
   * Static; replaced with a fresh map for every result.
   */
  private static Map<String, Object> resultMap = new HashMap<>();
  /**
   * Static, so it is shared by all module instances; each getUserLocation call replaces it, and
   * any later result, including one from an earlier request, goes to the newest callback.
   */
  private static JSCallback mJSCallback;
  private PermissionUtils mPermissionUtils;

  public LocationModule() {
    mLocationListener = new TSLocationListener();
  }

  @JSMethod
  public void getUserLocation(HashMap<String, Object> params, JSCallback callback) {
    // When authorization setup fails the call ends here without invoking the callback.
    if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
      return;
    }
    // Without a callback there is nowhere to deliver a result, so nothing is started.
    if (callback == null) {
      return;
    }
    mJSCallback = callback;
    mParams = params;
    String[] mPermissionArr = new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
    // The cast requires the Weex instance context to be an Activity; any other context throws
    // ClassCastException here.
    mPermissionUtils = new PermissionUtils((Activity) mWXSDKInstance.getContext());
    // If either permission is missing, the request uses code 9999 and location only starts once
    // onRequestPermissionsResult sees every permission granted.
    if (mPermissionUtils.isLackPermissions(mPermissionArr)) {
      mPermissionUtils.requestPermissions(LOCATION_REQUEST_CODE);
    }else {
      startLocation();
    }
  }

  /**
   * MapUtils.init must run before LocationUtil.getInstance, because the AMap client is built from
   * the stored context, and getInstance must run before setOptionParams so the client exists when
   * the options are applied.
   */
  private void startLocation() {
    MapUtils.init(mWXSDKInstance.getContext());
    LocationUtil.getInstance();//初始化location
    LocationUtil.setOptionParams(mParams);
    LocationUtil.getInstance().setLocationListener(mLocationListener);
    // Stopping first makes a session that is already running restart with the current listener and
    // options.
    LocationUtil.getInstance().stopLocation();
    LocationUtil.getInstance().startLocation();
  }

  private class TSLocationListener implements AMapLocationListener {
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
      if (aMapLocation != null) {
        // Error code 0 is the success case; the result map carries latitude, longitude, address,
        // country, province, city, district, street and streetNum, even when some of them are
        // null.
        if (aMapLocation.getErrorCode() == 0) {
          HashMap<String, Object> map = new HashMap<>();
          int locationType = aMapLocation.getLocationType();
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
          LogUtils.d("高德定位成功\u2026\u2026\u2026\u2026\u2026latitude：" + latitude + ",longitude:" + longitude + ",address:" + address);
          map.put("latitude", latitude);
          map.put("longitude", longitude);
          map.put("address", address);
          map.put("country", country);
          map.put("province", province);
          map.put("city", city);
          map.put("district", district);
          map.put("street", street);
          map.put("streetNum", streetNum);
          callbackResult(1, "定位成功", map);
        } else {
          LogUtils.d("高德定位失败\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
          int errorCode = aMapLocation.getErrorCode();
          String errorInfo = aMapLocation.getErrorInfo();
          LogUtils.d("errorCode:" + errorCode);
          LogUtils.d("errorInfo:" + errorInfo);
          // Code 15 gets its own failure message about mock-location software and does not fall
          // back; every other nonzero code retries with the native providers.
          if (errorCode == 15) {
            callbackResult(0, "定位结果被模拟导致定位失败，请检查手机是否安装了模拟定位软件", null);
          } else {
            startNativeLocation();
          }
        }
      }
    }
  }

  /**
   * A new listener is stored in the field so the geocoder callbacks below can unregister this same
   * instance.
   */
  private void startNativeLocation() {
    nativeLocationListener = new NativeLocationListener();
    NativeLocationUtils.getInstance().initLocation(mWXSDKInstance.getContext());
    NativeLocationUtils.getInstance().startLocation(mWXSDKInstance.getContext(), nativeLocationListener);
  }

  private NativeLocationListener nativeLocationListener;

  private class NativeLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
      // The reverse lookup needs a context; without one the fix is reported as a network failure.
      Context mContext = mWXSDKInstance.getContext();
      if (mContext == null) {
        LogUtils.d("原生定位失败：\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        callbackResult(0, "定位失败，请检查您的网络是否正常", null);
        return;
      }
      // Runs for every fix from either the GPS or the network provider, and each fix starts its
      // own reverse lookup.
      String provider = location.getProvider();
      LogUtils.d("原生定位方式：" + provider);
      HashMap<String, Object> map = new HashMap<>();
      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      map.put("latitude", latitude);
      map.put("longitude", longitude);
      // Asks for at most one address with a 5000 ms limit; SafeGeocoder delivers both callbacks on
      // the main thread.
      SafeGeocoder.getFromLocation(
              mContext,
              latitude,
              longitude,
              1,
              5000L,
              new SafeGeocoder.GeocoderCallback() {
                @Override
                public void onSuccess(List<Address> addresses) {
                  if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    if (address == null) {
                      LogUtils.d("原生定位失败：\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
                      callbackResult(0, "定位失败，请检查您的网络是否正常", null);
                    } else {
                      parserGeoInfoToMap(address, map);
                      callbackResult(1, "定位成功", map);
                    }
                  } else {
                    LogUtils.d("原生定位失败：\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
                    callbackResult(0, "定位失败，请检查您的网络是否正常", null);
                    NativeLocationUtils.getInstance().stopLocation(nativeLocationListener);
                  }
                  // Reached after every success-path outcome, so updates from both providers stop
                  // once a lookup has answered.
                  NativeLocationUtils.getInstance().stopLocation(nativeLocationListener);
                }
                @Override
                public void onError(Exception e) {
                  callbackResult(0, "定位失败,定位服务异常", null);
                  NativeLocationUtils.getInstance().stopLocation(nativeLocationListener);
                }
              }
      );
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  }

  /**
   * Country, province, city and district are only added when non-empty, so the latitude and
   * longitude already in the map are never overwritten with blanks.
   */
  private void parserGeoInfoToMap(Address address, HashMap<String, Object> map) {
    String country = address.getCountryName();
    if (!TextUtils.isEmpty(country)) {
      LogUtils.d("原生定位国家：" + country);
      map.put("country", country);
    }
    String province = address.getAdminArea();
    if (!TextUtils.isEmpty(province)) {
      LogUtils.d("原生定位省：" + province);
      map.put("province", province);
    }
    String city = address.getLocality();
    if (!TextUtils.isEmpty(city)) {
      LogUtils.d("原生定位城市：" + city);
      map.put("city", city);
    }
    String district = address.getSubLocality();
    if (!TextUtils.isEmpty(district)) {
      LogUtils.d("原生定位地区：" + district);
      map.put("district", district);
    }
    int line = 0;
    while (address.getAddressLine(line) != null) {
      String fullAddress = address.getAddressLine(line);
      LogUtils.d("原生定位详细地址：" + fullAddress);
      map.put("address", fullAddress);
      line++;
    }
    // The feature name is stored under "street" even when it is null or empty.
    String mInfo = address.getFeatureName();
    LogUtils.d("原生定位周边信息：" + mInfo);
    map.put("street", mInfo);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Results for other request codes are ignored.
    if (requestCode == LOCATION_REQUEST_CODE) {
      if (mPermissionUtils.hasAllPermissionsGranted(grantResults)) {
        startLocation();
      } else {
        callbackResult(0, "定位失败，未获取到定位权限", null);
      }
    }
  }

  /**
   * 方法信息描述：处理返回信息
   */
  private static void callbackResult(int code, String message, HashMap<String, Object> jsonData) {
    resultMap = new HashMap<>();
    resultMap.put("resultCode", code);
    resultMap.put("resultMsg", message);
    // Only code 1 adds "data"; failure results carry just the code and the message.
    if (code == 1) {
      resultMap.put("data", jsonData);
    }
    // Relies on getUserLocation having stored a callback; a null mJSCallback throws
    // NullPointerException here.
    mJSCallback.invoke(resultMap);
  }

  @Override
  public void onActivityDestroy() {
    // Clearing the AMap client and its options here means the next getUserLocation rebuilds both
    // and reads its parameters again.
    LocationUtil.getInstance().destroyLocation();
    super.onActivityDestroy();
  }
}
