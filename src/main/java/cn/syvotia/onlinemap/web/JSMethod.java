/*
 * Maps each bridge command to the name the web page uses: value() is compared with the method
 * field of incoming JSON and also forms the web.invokeWeb script call.
 */
package cn.syvotia.onlinemap.web;

/**
 * 网页JS函数名
 */
public enum JSMethod {

    /**
     * 地图初始化完成
     */
    METHOD_MAP_INIT_COMPLETE("initComplete"),
    /**
     * 定位
     */
    METHOD_LOCATION("startLocation"),
    /**
     * 显示Toast
     */
    METHOD_SHOW_TOAST("showToast"),
    /**
     * 显示地图提示
     */
    METHOD_SHOW_MAP_TIP("showMapTip"),
    /**
     * 获取地图配置信息
     */
    METHOD_GET_MAP_CONFIG("getMapConfig"),
    /**
     * 显示时间轴
     */
    METHOD_SHOW_TIME_LINE("showTimeLine"),
    /**
     * 显示红色旅游景区列表
     */
    METHOD_SHOW_RED_TOURIST_LIST("showRedTouristList"),
    /**
     * 显示红色旅游景区详情
     */
    METHOD_SHOW_RED_TOURIST_ENTITY("showRedTouristEntity"),
    /**
     * 显示搜索结果详情
     */
    METHOD_SHOW_SEARCH_ENTITY("showSearchEntity"),
    /**
     * 点击poi(兴趣点)
     */
    METHOD_CHECKED_POI("checkedPoi"),

    /**
     * 调用网页函数
     */
    METHOD_INVOKE_WEB("invokeWeb");


    /**
     * Ordinals of these constants are also written into parcels by JSInstruction, so the
     * declaration order matters.
     */
    private String name;

    JSMethod(String name){
        this.name = name;
    }

    public String value(){
        return name;
    }
}
