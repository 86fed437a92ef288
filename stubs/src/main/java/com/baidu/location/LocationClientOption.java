/* Stand-in for the Baidu location SDK's LocationClientOption: settings for LocationClient. */
package com.baidu.location;

/**
 * Mode, GPS use, scan span and auto-notify are used; the other settings have no counterpart on
 * Android's LocationManager and are accepted without effect.
 */
public class LocationClientOption {
    public enum LocationMode {
        /** GPS (when opened) and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only (when opened). */
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean openGps;
    boolean autoNotify;
    int notifyInterval;
    int notifyDistance;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Not converted: fixes keep the device's WGS-84 coordinates and say "wgs84". */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 means one fix, then the client stops. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    /** Altitude is always filled when the provider gives one. */
    public void setIsNeedAltitude(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    /** A fix on each move of at least minDistance metres, at most one per minTimeInterval ms. */
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) {
        // The sensitivity argument is ignored here, unlike the Baidu SDK, which uses it.
        autoNotify = true;
        notifyInterval = minTimeInterval;
        notifyDistance = minDistance;
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }
}
