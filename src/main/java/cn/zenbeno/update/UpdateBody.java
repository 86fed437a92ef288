/*
 * Request body for the update check. Gson serializes each field under its annotated key, so Java
 * names can differ from the wire names; for example, appId is sent as appIdentification and client
 * as softwareSystem.
 */
package cn.zenbeno.update;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：更新请求参数
 */
public class UpdateBody {
    @SerializedName("siteId")
    private String siteId;
    @SerializedName("appIdentification")
    private String appId;
    @SerializedName("appChannel")
    private String channel;
    @SerializedName("softwareSystem")
    private String client;
    @SerializedName("appStatus")
    private String status;
    @SerializedName("delFlag")
    private String flag;

    /**
     * Values are stored exactly as given, with no defaults. Under Gson's default settings, a null
     * field is left out of the JSON.
     */
    public UpdateBody(String siteId, String appId, String channel, String client, String status, String flag) {
        this.siteId = siteId;
        this.appId = appId;
        this.channel = channel;
        this.client = client;
        this.status = status;
        this.flag = flag;
    }
}
