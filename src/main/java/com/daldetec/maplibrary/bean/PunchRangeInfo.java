/*
 * Serializable bean for one punch place. PunchRangeActivity receives these as a list in the
 * "punchRangeList" extra and turns each into a marker and a circle of getRadius metres;
 * GroupLocationInfo reuses it unchanged.
 */
package com.daldetec.maplibrary.bean;

import java.io.Serializable;

/** One place where punching in counts: where it is, its address and its radius in metres. */
public class PunchRangeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    private String address;
    /**
     * Whole metres only; it is 0 until set, which draws a circle of no size.
     */
    private int radius;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        // getClass().getSimpleName() makes a GroupLocationInfo print under its own name.
        return getClass().getSimpleName() + "{latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + ", radius=" + radius + "}";
    }
}
