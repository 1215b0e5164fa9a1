/*
 * Wraps one static AMap location client and its options behind a singleton. getInstance creates
 * the client lazily from the context held by MapUtils, so MapUtils.init has to be called first.
 * setOptionParams builds the options only once and applies them if the client already exists. The
 * instance methods do nothing while the client is null, and destroyLocation clears both client and
 * options so the next cycle starts fresh.
 */
package com.daldetec.locationlibrary.utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;

public class LocationUtil {
    private static AMapLocationClient mLocationClient = null;
    private static AMapLocationClientOption mLocationClientOption = null;
    private static LocationUtil mLocationUtil = new LocationUtil();
    /**
     * HTTP timeout in milliseconds, 20000 by default; a value taken from params stays in this
     * static for later builds.
     */
    private static int locationTimeout = 20000;
    /**
     * Defaults to a single fix; a value taken from params stays in this static for later builds.
     */
    private static boolean isSingleLocation = true;

    private LocationUtil() {
    }

    private static void initLocation() {
        // Privacy flags are set on every getInstance call, before the client is constructed.
        AMapLocationClient.updatePrivacyShow(MapUtils.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(MapUtils.getInstance(), true);
        if (mLocationClient == null) {
            // If construction throws, the client stays null, start, stop and listener calls become
            // no-ops, and the next getInstance tries again.
            try {
                mLocationClient = new AMapLocationClient(MapUtils.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setOptionParams(HashMap<String, Object> params) {
        // Options are built only while none exist, so params are read once per client lifetime and
        // later params are ignored until destroyLocation; params must be non-null on that first
        // call.
        if (mLocationClientOption == null) {
            mLocationClientOption = new AMapLocationClientOption();
            mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            if (params.containsKey("isSingleLocation")) {
                // The value must be a Boolean or the cast throws; when the key is absent the
                // previous value stays.
                isSingleLocation = (boolean) params.get("isSingleLocation");
            }
            //true:单位置定位
            //false:多位置定位
            mLocationClientOption.setOnceLocation(isSingleLocation);
            mLocationClientOption.setOnceLocationLatest(false);
            // The 1000 ms interval only matters when isSingleLocation is false.
            mLocationClientOption.setInterval(1000);
            mLocationClientOption.setNeedAddress(true);
            //是否允许模拟位置 true:允许
            mLocationClientOption.setMockEnable(false);
            if (params.containsKey("locationTimeout")) {
                // The value must be an Integer or the cast throws; when the key is absent the
                // previous value, 20000 at first, is used.
                locationTimeout = (int) params.get("locationTimeout");
            }
            mLocationClientOption.setHttpTimeOut(locationTimeout);//设置网络请求超时时间
            //是否需要使用缓存策略
            mLocationClientOption.setLocationCacheEnable(false);
            // Options only reach the client if it already exists, which is why callers create it
            // through getInstance before calling this.
            if (mLocationClient != null) {
                mLocationClient.setLocationOption(mLocationClientOption);
                mLocationClient.stopLocation();
            }
        }
    }

    public static LocationUtil getInstance() {
        initLocation();
        return mLocationUtil;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(listener);
        }
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }

    public void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationClientOption = null;
        }
    }

}
