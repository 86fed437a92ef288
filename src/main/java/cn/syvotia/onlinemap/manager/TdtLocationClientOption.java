/*
 * Holds the location request settings passed to LocationManager.start. Only onceLocation and
 * interval are read there: they choose between a single fix and repeated fixes, and set the repeat
 * period in milliseconds. The other fields are stored with their defaults and exposed through
 * plain accessors.
 */
package cn.syvotia.onlinemap.manager;

public class TdtLocationClientOption {
    private boolean onceLocation;
    private boolean onceLocationLatest = false;
    private boolean mockEnable = true;
    private long httpTimeOut = 20_000;
    private boolean locationCache = false;
    private boolean needAddress = false;
    /**
     * Repeat period used as the scan span and the auto-notify time when onceLocation is false; the
     * default is 3000 ms.
     */
    private int interval = 3000;


    /**
     * onceLocation has no default and must be chosen here; every other field starts at its
     * initializer value.
     */
    public TdtLocationClientOption(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public boolean isMockEnable() {
        return mockEnable;
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public boolean isLocationCache() {
        return locationCache;
    }

    public void setLocationCache(boolean locationCache) {
        this.locationCache = locationCache;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
