/* Stand-in for the Baidu location SDK's LocationClient: fixes from Android's own LocationManager (GPS and network). */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Requests updates from the GPS and network providers and hands every fix to all registered
 * listeners. Without location permission it delivers nothing.
 */
public class LocationClient {
    private static final String TAG = "LocationClient";

    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Auto-notify mode asks for a fix on each move of its distance, at most once per its interval;
     * otherwise a fix every scan span.
     */
    public void start() {
        long interval = option.autoNotify ? option.notifyInterval : Math.max(option.scanSpan, 0);
        float distance = option.autoNotify ? option.notifyDistance : 0;
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, interval, distance, updates, Looper.getMainLooper());
            } catch (SecurityException e) {
                Log.w(TAG, "no permission for " + provider);
            }
        }
    }

    public void stop() {
        manager.removeUpdates(updates);
    }

    /** The newest last-known fix of the providers in use, or null. */
    public BDLocation getLastKnownLocation() {
        Location newest = null;
        for (String provider : providers()) {
            try {
                // Android's per-provider last fix is used, the newest by time winning; no fix
                // comes from Baidu's own service.
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no permission for " + provider);
            }
        }
        return newest == null ? null : convert(newest);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        List<String> present = manager.getAllProviders();
        if (option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving
                && present.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors
                && present.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void deliver(Location location) {
        if (option.scanSpan < 1000) {
            stop();
        }
        BDLocation fix = convert(location);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    private BDLocation convert(Location location) {
        BDLocation fix = new BDLocation();
        // Only GPS (61) or network (161) is ever set here; the Baidu SDK can also report a cached
        // fix (65), which this stub never produces.
        fix.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        fix.latitude = location.getLatitude();
        fix.longitude = location.getLongitude();
        // Fixed to WGS-84 whatever setCoorType asked for, unlike the Baidu SDK, which converts
        // fixes to the requested system such as gcj02 or bd09ll.
        fix.coorType = "wgs84";
        fix.radius = location.getAccuracy();
        fix.altitude = location.getAltitude();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
        return fix;
    }
}
