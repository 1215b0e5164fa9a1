/*
 * Singleton around the Android LocationManager for native location fixes. initLocation fetches the
 * manager once from the first context it receives. startLocation registers a listener with both
 * the GPS and network providers, and stopLocation unregisters it from all of them.
 */
package com.daldetec.locationlibrary.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

public class NativeLocationUtils {
    private static NativeLocationUtils mLocationUtil = new NativeLocationUtils();
    private LocationManager locationManager = null;

    private NativeLocationUtils() {
    }

    public static NativeLocationUtils getInstance() {
        return mLocationUtil;
    }

    public void initLocation(Context context) {
        // Later contexts are ignored once the manager is set.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public void startLocation(Context context, LocationListener listener) {
        // Returns silently unless fine or coarse location is granted; either one is enough.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null && listener != null) {
            // Zero minimum time and distance, so every update from either provider reaches the
            // same listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
        }
    }

    public void stopLocation(LocationListener listener) {
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
