package cn.syvotia.onlinemap.bean;

/**
 * One location fix, as LocationManager builds it from a Baidu fix and the map page receives it.
 */
public class LocationBean {
    /**
     * The constructor sets these final fields, so a location's coordinates, accuracy and time
     * never change once it is built.
     */
    private final String coordType;
    private final double lng;
    private final double lat;
    /**
     * Horizontal error radius in metres.
     */
    private final float accuracy;
    /**
     * Fix time in milliseconds since the epoch.
     */
    private final long time;
    /**
     * The constructor does not take these. Until their setters run, they hold 0, 0.0 and false.
     */
    private int locationType;
    private double alt;
    private boolean firstLocation;

    public LocationBean(String coordType, double lng, double lat, float accuracy, long time) {
        this.coordType = coordType;
        this.lng = lng;
        this.lat = lat;
        this.accuracy = accuracy;
        this.time = time;
    }

    public String getCoordType() {
        return coordType;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    /**
     * Takes a BDLocation.getLocType() value.
     */
    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public double getAlt() {
        return alt;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    /**
     * True for the first fix of a locating session; the page moves its camera only then.
     */
    public boolean isFirstLocation() {
        return firstLocation;
    }

    /**
     * The caller sets this on the first reading of a session and leaves it false on later ones.
     */
    public void setFirstLocation(boolean firstLocation) {
        this.firstLocation = firstLocation;
    }
}
