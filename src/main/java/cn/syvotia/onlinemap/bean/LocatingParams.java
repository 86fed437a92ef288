package cn.syvotia.onlinemap.bean;

/**
 * Payload of the page's "startLocation" instruction; the flags mirror
 * OnlineMapListener.openLocating(once, onlySensor).
 */
public class LocatingParams {
    /**
     * There are no setters. Flags the payload leaves out stay false.
     */
    private boolean once;
    private boolean onlySensor;

    public boolean isOnce() {
        return once;
    }

    public boolean isOnlySensor() {
        return onlySensor;
    }
}
