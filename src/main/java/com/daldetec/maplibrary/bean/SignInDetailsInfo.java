/*
 * Serializable bean read from the "signInDetailsInfo" extra by SignInDetailsActivity, which puts a
 * marker at its coordinates and shows its address beneath the map.
 */
package com.daldetec.maplibrary.bean;

import java.io.Serializable;

/** Where a sign-in was made: coordinates and address. */
public class SignInDetailsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unset coordinates are 0.0 and an unset address is null; toString prints null as "null".
     */
    private double latitude;
    private double longitude;
    private String address;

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

    @Override
    public String toString() {
        return "SignInDetailsInfo{latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + "}";
    }
}
