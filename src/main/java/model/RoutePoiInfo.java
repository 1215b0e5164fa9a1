/*
 * A plain holder with one getter and one setter per field and no checks or logic.
 */
package model;

/** A place found along a route, with its distance from the route in metres. */
public class RoutePoiInfo {

    private String title;
    private double latitude;
    private double longitude;
    /**
     * Stored as a float, unlike the double coordinates; an unset distance or coordinate reads 0,
     * while title and id stay null.
     */
    private float distance;
    private String id;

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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
