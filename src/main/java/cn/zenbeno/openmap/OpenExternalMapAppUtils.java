package cn.zenbeno.openmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;

import cn.syvotia.onlinemap.R;

import com.hjq.toast.ToastUtils;

/**
 * Starts route planning to a point in an installed map app: Gaode, Baidu or Tencent, chosen by
 * the user from SelectPopupWindow.
 */
public class OpenExternalMapAppUtils {
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    private OpenExternalMapAppUtils() {
    }

    /**
     * Offers the installed map apps, then opens the chosen one planning a drive to lng/lat
     * (GCJ-02). The route URIs carry only a destination name, so content is not sent.
     *
     * @param title   destination name shown by the map app
     * @param appName this app's name, which the map apps ask callers to identify themselves by
     */
    public static void openMapNavi(Activity activity, String lng, String lat, String title, String content, String appName) {
        // These three flags also go to SelectPopupWindow.
        boolean gaode = isInstalled(activity, PACKAGE_GAODE);
        boolean baidu = isInstalled(activity, PACKAGE_BAIDU);
        boolean tencent = isInstalled(activity, PACKAGE_TENCENT);
        // With none of the three installed, only a toast is shown and no popup opens.
        if (!gaode && !baidu && !tencent) {
            ToastUtils.show("未安装高德、百度或腾讯地图");
            return;
        }
        // The title and app name are percent-encoded once, since they go into URI queries. lat and
        // lng are inserted as given.
        String name = Uri.encode(title);
        String source = Uri.encode(appName);
        new SelectPopupWindow(activity, view -> {
            int id = view.getId();
            if (id == R.id.btn_select_gaode) {
                // The method takes lng before lat, but every URI here puts latitude first: dlat
                // before dlon, or "lat,lng".
                start(activity, PACKAGE_GAODE, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + name
                        + "&dev=0&t=0&sourceApplication=" + source);
            } else if (id == R.id.btn_select_baidu) {
                // coord_type=gcj02 tells Baidu the point is already in GCJ-02.
                start(activity, PACKAGE_BAIDU, "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                        + "&coord_type=gcj02&mode=driving&src=" + source);
            } else if (id == R.id.btnTx) {
                start(activity, PACKAGE_TENCENT, "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + lat + "," + lng
                        + "&referer=" + source);
            }
        }, gaode, baidu, tencent).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package throws NameNotFoundException, which means not installed.
            return false;
        }
    }

    private static void start(Activity activity, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage pins the intent to the chosen app, so another app handling the same scheme is
        // never offered.
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
