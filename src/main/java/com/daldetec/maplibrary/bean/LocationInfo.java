/*
 * Carries one geocoded place as a Serializable bean: latitude and longitude, plus the full address
 * and its parts from country down to street number, each read and written through plain accessors.
 * Nothing links the parts to each other or to address, so callers must keep them consistent.
 */
package com.daldetec.maplibrary.bean;

import java.io.Serializable;

/** A located place: coordinates and its address parts. */
public class LocationInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unset coordinates read as 0.0, and nothing tells that apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    @Override
    public String toString() {
        // Every field is printed, and null strings show as "null".
        return "LocationInfo{latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + ", country=" + country + ", province=" + province + ", city=" + city + ", district=" + district + ", street=" + street + ", streetNum=" + streetNum + "}";
    }
}
