package cn.syvotia.onlinemap.map.data;

import com.google.gson.annotations.SerializedName;

/**
 * Map resource type offered as a map-products filter (not the basemap enum bean.MapType).
 */
public class MapType {
    /**
     * The id, as text, becomes the type filter's value.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
