package cn.syvotia.onlinemap.map.data;

import com.google.gson.annotations.SerializedName;

/**
 * Administrative region offered as a map-products filter; code is the value sent as
 * coverageArea.
 */
public class MapDistrict {
    /**
     * Filled by Gson reflection; fields the reply omits stay null.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
