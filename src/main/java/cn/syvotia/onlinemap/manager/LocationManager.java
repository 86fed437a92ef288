/*
 * Wraps the Baidu LocationClient in a process-wide singleton that turns accepted fixes into
 * LocationBean objects for one listener supplied by the caller. start stores the listener,
 * rebuilds the client options from a TdtLocationClientOption and starts the client.
 * TdtLocationListener receives fixes, keeps only the GPS, cache and network types, and forwards
 * them through getLocationBean. The firstLocation flag marks the first forwarded fix after each
 * stop, and getLastKnownLocation applies the same filtering and conversion to the client's cached
 * fix.
 */
package cn.syvotia.onlinemap.manager;

import android.content.Context;
import android.util.Log;

import cn.syvotia.onlinemap.bean.LocationBean;
import cn.syvotia.onlinemap.utils.TimeUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;

public class LocationManager {
    private static final String TAG = "LocationManager";
    private TdtLocationListener mListener;

    private LocationChangeListener listener;

    public interface LocationChangeListener {
        void onLocationChange(LocationBean locationBean);
    }

    private static LocationManager instance;
    private LocationClient mLocationClient = null;
    private LocationClientOption mLocationOption;

    private LocationManager(Context context) {
        this.initBDClient(context);
    }

    /**
     * Uses double-checked creation. The context from the first call, through its application
     * context, is the one kept, and contexts passed on later calls are ignored.
     */
    public static LocationManager getInstance(Context context) {
        if (LocationManager.instance == null) {
            synchronized (LocationManager.class) {
                if (LocationManager.instance == null) {
                    LocationManager.instance = new LocationManager(context);
                }
            }
        }
        return LocationManager.instance;
    }

    private void initBDClient(Context context) {

        /***
         * 初始化定位客户端
         */
        mLocationClient = new LocationClient(context.getApplicationContext());
        mListener = new TdtLocationListener();
        // The SDK listener is registered only once, so repeated start calls reuse it and only swap
        // the LocationChangeListener it forwards to.
        mLocationClient.registerLocationListener(mListener);

        /***
         * 初始化定位参数配置
         */
        mLocationOption = new LocationClientOption();
    }

    private void initClientOptions(TdtLocationClientOption option) {
        // The client is stopped before new options are applied, so every start restarts it with
        // the current configuration.
        mLocationClient.stop();

        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);


        //可选，设置是否需要设备方向，默认不需要，即参数为false
        mLocationOption.setNeedDeviceDirect(false);

        //可选，是否需要获取海拔高度信息，默认不需要，即参数为false
        //如果开发者需要获得当前点的海拔高度，可以设置 LocationClientOption.setIsNeedAltitude（）方法设置为 true
        mLocationOption.setIsNeedAltitude(true);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        mLocationOption.setCoorType("gcj02");

        //可选，设置发起定位请求的间隔，int 类型，单位ms, > 1000(ms)时生效，默认为0，即仅定位一次。
        //如果设置非0，需设置1000ms以上才有效
        mLocationOption.setScanSpan(option.isOnceLocation() ? 0 : option.getInterval());

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mLocationOption.setLocationNotify(false);

        //非单次定位时开启自动回调模式
        if (!option.isOnceLocation()) {
            // In continuous mode the requested interval is also passed as the time argument for
            // auto-notify. In one-shot mode this step is skipped and the scan span is 0, which
            // gives a single fix. With the option's default interval the span is 3000 ms.
            mLocationOption.setOpenAutoNotifyMode(option.getInterval(), 10, 2);
        }

        //可选，设置是否使用gps，默认false,使用gps时，可能会影响反应速度，建议室外使用。
        //注意：仅室外或可以GPS搜星时能获取到GPS点
        mLocationOption.setOpenGps(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mLocationOption.setIgnoreKillProcess(true);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        mLocationOption.SetIgnoreCacheException(false);

        //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        mLocationOption.setWifiCacheTimeOut(5 * 1000);

        //可选，设置是否开启可以模拟GPS的过滤，默认关闭。开启后true,可以提供可信度，及模拟GPS的概率值在Location中
        mLocationOption.setEnableSimulateGps(false);

        //可选，设置是否需要最新版本的地址信息，默认为false。
        mLocationOption.setNeedNewVersionRgc(false);

        // The options take effect only through this call, and start launches the client
        // afterwards.
        mLocationClient.setLocOption(mLocationOption);
    }

    public void start(TdtLocationClientOption option,  LocationChangeListener listener) {
        Log.i(TAG, "start: ");
        // A new start replaces any earlier listener, and fixes that arrive while none is set are
        // discarded.
        this.listener = listener;

        initClientOptions(option);
        mLocationClient.start();
    }

    public LocationBean getLastKnownLocation() {
        BDLocation lastKnownLocation = mLocationClient.getLastKnownLocation();

        // Returns null when there is no cached fix or when its type is not GPS, cache or network.
        if (lastKnownLocation != null && (lastKnownLocation.getLocType() == BDLocation.TypeGpsLocation || lastKnownLocation.getLocType() == BDLocation.TypeCacheLocation || lastKnownLocation.getLocType() == BDLocation.TypeNetWorkLocation)) {
            return getLocationBean(lastKnownLocation);
        }

        return null;
    }

    /**
     * Stays true until the first accepted fix after construction or stop has been delivered.
     * getLocationBean reads it before it is cleared, so that first bean carries true and later
     * beans carry false.
     */
    private boolean firstLocation = true;

    public class TdtLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (listener == null) {
                return;
            }
            Log.i(TAG, "onReceiveLocation: " + (location != null ? location.getAdCode() : null));

            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeCacheLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {

                LocationBean locationBean = getLocationBean(location);

                listener.onLocationChange(locationBean);

                if (firstLocation) {
                    firstLocation = false;
                }
            }
        }
    }

    private LocationBean getLocationBean(BDLocation location) {
        Date date;

        // The fix time is parsed from its "yyyy-MM-dd HH:mm:ss" form; when the SDK supplies no
        // time, the current time is used instead.
        if (location.getTime() != null) {
            date = TimeUtils.string2Date(location.getTime(), "yyyy-MM-dd HH:mm:ss");
        } else {
            date = new Date();
        }

        // The coordinate type is lowercased, and the timestamp is stored as epoch milliseconds.
        LocationBean locationBean = new LocationBean(location.getCoorType().toLowerCase(), location.getLongitude(), location.getLatitude(), location.getRadius(), date.getTime());

        locationBean.setLocationType(location.getLocType());

        locationBean.setAlt(location.getAltitude());

        locationBean.setFirstLocation(firstLocation);

        return locationBean;
    }

    public void stop() {
        // Resetting the flag here makes the first fix after a later start report as first again.
        firstLocation = true;
        mLocationClient.stop();
    }
}
