/*
 * Holds the home map screen's state (the last location, the locating flag and the 2D/3D scene
 * mode) and drives the web map through a WebJsClient built on the given WebView. Every command is
 * turned into object-literal text of the form { method: '...', params: ... } and handed to
 * callWeb. The params are assembled by string concatenation from the district, location or
 * plot-tool values.
 */
package cn.syvotia.onlinemap.ui.main;

import androidx.lifecycle.ViewModel;

import cn.zenbeno.citypicker.bean.District;
import cn.syvotia.onlinemap.bean.LocationBean;
import cn.syvotia.onlinemap.bean.MapSceneMode;
import cn.syvotia.onlinemap.utils.JsonUtils;
import cn.syvotia.onlinemap.web.WebJsClient;
import cn.syvotia.onlinemap.widget.map.PlotToolbar;

import com.tencent.smtt.sdk.WebView;

public class HomeViewModel extends ViewModel {
    private WebJsClient webJsClient;
    private LocationBean location; //位置点信息
    private boolean locating = false; //定位状态
    private MapSceneMode sceneMode = MapSceneMode.MODE_2D;

    public HomeViewModel(WebView webView) {
        this.webJsClient = new WebJsClient(webView);
    }

    public WebJsClient getWebJsClient() {
        return webJsClient;
    }

    public boolean isLocating() {
        return locating;
    }

    public void setLocating(boolean locating) {
        this.locating = locating;
    }

    public MapSceneMode getSceneMode() {
        return sceneMode;
    }

    public void switchSceneMode() {
        // Any mode whose value differs from 2D switches back to 2D, so repeated calls alternate
        // between the two.
        if(sceneMode.value() == MapSceneMode.MODE_2D.value()) sceneMode = MapSceneMode.MODE_3D;
        else sceneMode = MapSceneMode.MODE_2D;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
        // Storing a location sends it right away with bearing 0. A null location sends only {
        // bearing: 0.0 }.
        showLocation(location, 0f);
    }

    private void callWeb(String method, String params) {
        // params is inserted unquoted, so it must already be object-literal text such as { active:
        // false }.
        webJsClient.callWeb("{ method: '" + method + "', params: " + params + " }");
    }

    public void invokeWeb(String method, String params) {
        this.callWeb(method, params);
    }

    public void changeDistrict(District item) {
        // rect is serialized to JSON through JsonUtils, while the name and pac are wrapped in
        // single quotes and the coordinates are written as bare numbers.
        String params = "{ name: '" + item.getDisplayName() + "'," +
                "pac: '" + item.getPac() + "'," +
                "rect: " + JsonUtils.getInstance().toJson(item.getRect()) + "," +
                "lng: " + item.getLongitude() + "," +
                "lat: " + item.getLatitude() + " }";
        callWeb("changeDistrict", params);
    }

    //显示当前位置，无位置时只传方向
    public void showLocation(LocationBean locBean, float bearing) {
        if(locBean != null) {
            String params = "{ coordType:'" + locBean.getCoordType() + "',lat:" + locBean.getLat() + "," +
                    "lng:" + locBean.getLng() + ",alt:" + locBean.getAlt() + "," +
                    "accuracy:" + locBean.getAccuracy() + ",time:" + locBean.getTime() + ", " +
                    "moveCamera:" + locBean.isFirstLocation() + " }";
            // moveCamera carries isFirstLocation, so the web side gets the flag that marks the
            // first fix.
            callWeb("showLocation", params);
        } else {
            String params = "{ bearing: " + bearing + " }";
            callWeb("showLocation", params);
        }
    }

    //激活/关闭地图标绘测量
    public void activePlotMeasure(boolean active, PlotToolbar.PlotMode mode, PlotToolbar.GeometryType type) {
        // Turning the tool off sends no mode or geometry type, so both may be null then. Turning
        // it on calls getValue on each.
        if(!active) {
            String params = "{ active: false }";
            callWeb("activePlotMeasure", params);
        } else {
            String params = "{ active: true, " + "mode: '" + mode.getValue() + "', " +
                    "geometryType: '" + type.getValue() + "' }";
            callWeb("activePlotMeasure", params);
        }
    }

    //根据角度返回最接近的方位文字及角度
    public String getTextByAngle(float angle) {
        // The nine entries step by 45 degrees, and the last entry repeats the first so that angles
        // near 360 also resolve to that direction.
        String[] directions = new String[]{"北", "东北", "东", "东南", "南", "西南", "西", "西北", "北"};
        float[] directAngles = new float[9];
        for(int i = 0; i < directAngles.length; i++)
            directAngles[i] = i * 45;

        // One wrap is applied, so -30 becomes 330. Below -360 the angle stays negative and index 0
        // is always the nearest.
        if(angle < 0) angle = angle + 360;

        float diffValue = 361;
        int angleIndex = 0;

        for(int i = 0; i < directAngles.length; i++) {
            float diff = Math.abs(angle - directAngles[i]);
            // The strict less-than keeps the earlier entry on a tie, so 22.5 resolves to index 0
            // rather than index 1.
            if(diff < diffValue) {
                diffValue = diff;
                angleIndex = i;
            }
        }

        // The returned text is the direction followed by the wrapped angle. For example, -30 gives
        // 330, which lies 15 from 315 at index 7, so the result is that entry followed by
        // "330.0°".
        return directions[angleIndex] + angle + "°";
    }
}
