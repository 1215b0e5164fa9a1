/*
 * A plain holder of a suggestion's address, district and point, with one getter and one setter per
 * field and no checks.
 */
package model;

/** An input tip: a place suggested for what the user is typing. */
public class TipInfo {

    private String address;
    private String district;
    /**
     * Unset coordinates read 0.0; address and district stay null until they are set.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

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
}
