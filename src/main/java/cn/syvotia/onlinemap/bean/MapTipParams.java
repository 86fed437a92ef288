package cn.syvotia.onlinemap.bean;

/**
 * Payload of the page's "showMapTip" instruction: the map's zoom level and centre; lng 0 means
 * the page sent no centre.
 */
public class MapTipParams {
    /**
     * There are no setters. A field the payload omits stays 0, which is why lng 0 reads as "no
     * centre".
     */
    private float level;
    private double lng;
    private double lat;

    public float getLevel() {
        return level;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
