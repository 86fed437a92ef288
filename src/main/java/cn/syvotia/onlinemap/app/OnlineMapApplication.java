/*
 * Initializes MMKV and ToastUtils in onCreate, which the platform runs before any of the process's
 * activities start.
 */
package cn.syvotia.onlinemap.app;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

/**
 * 应用入口：在首次使用前初始化各个库
 */
public class OnlineMapApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ToastUtils.init(this);
    }
}
