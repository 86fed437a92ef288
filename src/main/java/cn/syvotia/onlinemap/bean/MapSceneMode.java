package cn.syvotia.onlinemap.bean;

/**
 * Map scene mode; value() is the name the map page expects.
 */
public enum MapSceneMode {
    /**
     * The page matches these strings, so renaming one breaks the mode it selects.
     */
    MODE_2D("2D"),
    MODE_3D("3D");

    private final String value;

    MapSceneMode(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
