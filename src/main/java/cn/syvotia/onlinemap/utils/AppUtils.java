/*
 * Static helpers for app-level Android tasks: reading the app label and the APP_CHANNEL manifest
 * meta-data, opening URLs, dialing, installing a downloaded APK and running an update check. The
 * check's request URL passes through serverUrl, so the onlinemap.server system property can
 * redirect it to another host with the same path. The helpers share no state.
 */
package cn.syvotia.onlinemap.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.zenbeno.update.TdtUpdateParser;
import cn.zenbeno.update.TdtUpdatePrompter;

import com.hjq.toast.ToastUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

import java.io.File;

/**
 * app相关工具类
 */
public class AppUtils {

    /**
	 * 返回当前程序名
	 */
    public static synchronized String getAppName(Context context) {
        // Any failure, including a label given as a literal string so labelRes is 0 and getString
        // throws, yields an empty string.
        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            int labelRid = packageinfo.applicationInfo.labelRes;

            return context.getResources().getString(labelRid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取渠道名,即manifest中meta-data APP_CHANNEL的值
     */
    public static String getAppChannel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Empty is returned when the package manager or meta-data is missing; a meta-data bundle
        // lacking APP_CHANNEL gives null instead.
        String channel = "";
        if (packageManager != null) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channel = applicationInfo.metaData.getString("APP_CHANNEL");
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File file) {
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context, "cn.syvotia.onlinemap.fileprovider", file);
            Log.i("TAG", "installApk: " + apkUri.toString());
        } else {
            apkUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows launching from a non-activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 检查新版本
     * @param showTip 当无新版本时显示提示
     */
    public static void checkNewVersion(Context context, final boolean showTip) {
        try {
            // The check is sent as a POST; any exception while building or starting it is only
            // logged.
            XUpdate.newBuild(context).updateUrl(serverUrl("https://updates.example/software/getNewestVersion"))
                    .isGet(false)
                    .updateChecker(new DefaultUpdateChecker() {
                        @Override
                        public void onBeforeCheck() {
                            super.onBeforeCheck();
                        }

                        @Override
                        public void onAfterCheck() {
                            super.onAfterCheck();
                        }

                        @Override
                        public void noNewVersion(Throwable throwable) {
                            Log.e("TAG", "noNewVersion: ", throwable );
                            // The throwable is always logged, but the toast shows only when
                            // showTip is true.
                            if (showTip){
                                ToastUtils.show("未发现新版本!");
                            }
                        }
                    })
                    .updateParser(new TdtUpdateParser()).updatePrompter(new TdtUpdatePrompter()).promptHeightRatio(0.4f).promptWidthRatio(0.7f)
                    .update();
        } catch (Exception e) {
            Log.e("TAG", "checkNewVersion: ", e);
        }
    }

    /**
     * 服务地址：设置了系统属性 onlinemap.server 时，"https://主机" 换成它（本机的替身服务），路径不变
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("onlinemap.server");
        // Only a leading http or https scheme plus host is replaced; the property value is used as
        // a replacement string, so $ and backslash in it are read specially.
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * 打开网址
     */
    public static void openUrl(Context context, String url){
        // Without NEW_TASK the context must be an activity; a URL that no app handles makes
        // startActivity throw.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

    /**
     * 打电话
     * @param isDirect 是否直接呼出,true直接呼出,false进入系统拨号界面
     */
    public static void callPhone(Context context, String phone, boolean isDirect){
        // ACTION_CALL dials at once and needs the CALL_PHONE permission, while ACTION_DIAL only
        // opens the dialer; phone 12345 becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_CALL);
        if (!isDirect){
            intent = new Intent(Intent.ACTION_DIAL);
        }
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

}
