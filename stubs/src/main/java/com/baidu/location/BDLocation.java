/* Stand-in for the Baidu location SDK's BDLocation: one fix from Android's GPS or network provider. */
package com.baidu.location;

/**
 * A position fix. Filled by {@link LocationClient}; there is no reverse geocoding here.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /**
     * Never set by this stub's LocationClient. The Baidu SDK gives this type for cached fixes.
     */
    public static final int TypeCacheLocation = 65;
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    float radius;
    double altitude;
    String time;
    String coorType;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public double getAltitude() {
        return altitude;
    }

    /** Fix time as "yyyy-MM-dd HH:mm:ss", local time. */
    public String getTime() {
        return time;
    }

    /** Always "wgs84": the device's own coordinates. */
    public String getCoorType() {
        return coorType;
    }

    /** Always null: addresses are not looked up. */
    public String getAdCode() {
        return null;
    }
}
