/*
 * Mutable holder of three visibility flags and a clarity string, set together by the constructor
 * and changed one at a time through the setters.
 */
package cn.syvotia.onlinemap.bean;

/**
 * Map widget settings chosen in MapConfigDialog; clarity is "SD", "HD" or "UD".
 */
public class MapWidgetConfig {
    private boolean showCompass;
    private boolean showLngLat;
    private boolean showDisLegend;
    /**
     * The constructor and setClarity accept any string, null included, without checking it against
     * SD, HD or UD.
     */
    private String clarity;

    public MapWidgetConfig(boolean showCompass, boolean showLngLat, boolean showDisLegend, String clarity) {
        this.showCompass = showCompass;
        this.showLngLat = showLngLat;
        this.showDisLegend = showDisLegend;
        this.clarity = clarity;
    }

    public boolean isShowCompass() {
        return showCompass;
    }

    public void setShowCompass(boolean showCompass) {
        this.showCompass = showCompass;
    }

    public boolean isShowLngLat() {
        return showLngLat;
    }

    public void setShowLngLat(boolean showLngLat) {
        this.showLngLat = showLngLat;
    }

    public boolean isShowDisLegend() {
        return showDisLegend;
    }

    public void setShowDisLegend(boolean showDisLegend) {
        this.showDisLegend = showDisLegend;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }
}
