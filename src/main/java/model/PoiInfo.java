/*
 * A plain holder with one getter and one setter per field and no checks or logic; values are
 * stored and returned exactly as given.
 */
package model;

/** A place found by a POI search, as answered to a page. */
public class PoiInfo {

    private String title;
    /**
     * Coordinates are primitive doubles, so a place never given them reads 0.0 rather than null,
     * while the String fields stay null until they are set.
     */
    private double latitude;
    private double longitude;
    private String snippet;
    private String cityName;
    private String provinceName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
