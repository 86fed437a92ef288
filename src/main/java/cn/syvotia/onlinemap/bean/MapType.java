package cn.syvotia.onlinemap.bean;

/**
 * Basemap type: vector map or imagery.
 */
public enum MapType {
    /**
     * name() yields exactly "VEC" or "IMG", so renaming a constant changes that string.
     */
    VEC,
    IMG
}
