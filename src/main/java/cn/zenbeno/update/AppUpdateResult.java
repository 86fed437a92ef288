package cn.zenbeno.update;

/**
 * Reply of getNewestVersion: the newest app version and where to download it.
 */
public class AppUpdateResult {
    /**
     * Dotted version, e.g. "2.0.1".
     */
    private String version;
    private String content;
    /**
     * "1" when the update must be installed.
     */
    private String forceUpdate;
    private String url;
    /**
     * Size of the package in KB, as a decimal number.
     */
    private String size;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
