/*
 * Drives the map screen's controls through Robolectric. Before each test a fresh MainActivity is
 * started with AppDriver.startMap, and the fields main and map are replaced, so no test sees
 * another's clicks. Each test then presses a control, or calls in the way the page would with
 * AppDriver.fromPage. It checks either the last script the activity handed to the page, polled
 * through pageGets, or the views, MMKV values and fragments that changed. The last test bypasses
 * the UI and counts the listeners that the compass-sensor subscriptions leave on the shadow
 * SensorManager.
 */
package cn.syvotia.onlinemap;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import cn.syvotia.onlinemap.manager.TdtSensorManager;
import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.ui.WebViewActivity;
import cn.syvotia.onlinemap.widget.dialog.MapConfigDialog;
import cn.syvotia.onlinemap.widget.map.OnlineMapView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screen's own controls: zoom, base map, 2D/3D, compass, settings, about and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private MainActivity main;
    private OnlineMapView map;

    @Before
    public void start() throws Exception {
        main = AppDriver.startMap();
        // The map view can only be looked up once AppDriver has started the activity.
        map = main.findViewById(R.id.onlineMapView);
    }

    /**
     * Polls with AppDriver.waitFor until the last script sent to the page contains the fragment.
     * String.valueOf turns a not-yet-sent script into "null", so contains never runs on null.
     */
    private boolean pageGets(String script) throws InterruptedException {
        return AppDriver.waitFor(() -> String.valueOf(AppDriver.lastScript(main)).contains(script));
    }

    /**
     * Builds a one-pointer event at (1, 1) with the given down time and the current event time,
     * and dispatches it straight to the view. It then recycles the event back into MotionEvent's
     * pool.
     */
    private static void touch(View view, int action, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void zoomButtonsChangeThePageLevelAndTheMapTipUpdatesTheToolbar() throws Exception {
        View zoomIn = main.findViewById(R.id.toolbarZoomIn);
        // DOWN and UP share one down time and arrive back to back, so this is a tap and the page
        // gets a single step of 1.
        long down = SystemClock.uptimeMillis();
        touch(zoomIn, MotionEvent.ACTION_DOWN, down);
        touch(zoomIn, MotionEvent.ACTION_UP, down);
        assertTrue(pageGets("web.invokeWeb({ method: 'changeLevel', params: 1 })"));

        View zoomOut = main.findViewById(R.id.toolbarZoomOut);
        down = SystemClock.uptimeMillis();
        touch(zoomOut, MotionEvent.ACTION_DOWN, down);
        // Holding zoom-out sends params -1024. The release carries a down time 500 ms earlier than
        // the press, and the page still gets params 0.
        assertTrue(pageGets("params: -1024"));
        touch(zoomOut, MotionEvent.ACTION_UP, down - 500);
        assertTrue(pageGets("params: 0"));
        // a hold the system cancels ends the continuous zoom too
        down = SystemClock.uptimeMillis();
        touch(zoomIn, MotionEvent.ACTION_DOWN, down);
        assertTrue(pageGets("params: 1024"));
        touch(zoomIn, MotionEvent.ACTION_CANCEL, down - 500);
        assertTrue(pageGets("params: 0"));

        // The page reports level 9.6 at (102.8, 25.1). The toolbar shows "9", so the level is cut
        // down rather than rounded to 10, and the search layout takes the pair as its centre.
        AppDriver.fromPage(main, "showMapTip", "{\"level\":9.6,\"lng\":102.8,\"lat\":25.1}");
        TextView level = map.getMapLevelView().findViewById(R.id.toolbarLevel).findViewById(R.id.tvToolbarText);
        assertEquals("9", level.getText().toString());
        assertArrayEquals(new double[]{102.8, 25.1}, map.getSearchLayout().getCenter(), 0);
    }

    @Test
    public void baseMapAndSceneModeSwitchOnThePage() throws Exception {
        // The switch sends IMG to the page while the label then names the vector map, not the
        // imagery now requested.
        main.findViewById(R.id.mapTypeView).findViewById(R.id.ivMapType).performClick();
        assertTrue(pageGets("method: 'changeMapType', params: 'IMG'"));
        TextView label = main.findViewById(R.id.tvMapType);
        assertEquals(main.getString(R.string.vec_map), label.getText().toString());

        TextView scene = main.findViewById(R.id.tvSceneMode);
        // The same label toggles: the first tap sends 3D and shows "3D", and the second sends 2D.
        scene.performClick();
        assertTrue(pageGets("method: 'changeSceneMode', params: '3D'"));
        assertEquals("3D", scene.getText().toString());
        scene.performClick();
        assertTrue(pageGets("params: '2D'"));
    }

    @Test
    public void compassShowsOnTheFirstTapAndHidesOnTheSecond() {
        View direction = main.findViewById(R.id.toolbarDirection);
        // One toolbar button both opens and closes the compass view.
        direction.performClick();
        assertEquals(View.VISIBLE, map.getDirectionView().getVisibility());
        direction.performClick();
        assertEquals(View.GONE, map.getDirectionView().getVisibility());
    }

    @Test
    public void settingsPersistAndReachThePage() throws Exception {
        main.findViewById(R.id.toolbarSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MapConfigDialog);
        // Turns the compass off and picks SD in the dialog. After confirming, both values are in
        // the default MMKV under showCompass and mapClarity, and setMapConfig reaches the page.
        dialog.findViewById(R.id.vCompass).performClick();
        dialog.findViewById(R.id.rbSD).performClick();
        dialog.findViewById(R.id.btnSure).performClick();
        assertFalse(MMKV.defaultMMKV().getBoolean("showCompass", true));
        assertEquals("SD", MMKV.defaultMMKV().getString("mapClarity", "HD"));
        assertTrue(pageGets("method: 'setMapConfig', params: {\"showCompass\":false"));

        // the page asks again after a reload: it gets what was stored
        AppDriver.fromPage(main, "getMapConfig", "null");
        // The stored SD clarity is sent back to the page, and the map view's own config agrees
        // with storage.
        assertTrue(pageGets("\"clarity\":\"SD\""));
        assertFalse(map.getMapConfig().isShowCompass());
    }

    @Test
    public void aboutOpensItsPagesAndGoesBackToTheMap() throws Exception {
        main.findViewById(R.id.tvAbout).performClick();
        // idle lets the fragment transaction run before visibility is checked, since it is not
        // applied synchronously.
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("about").isVisible());
        assertFalse(AppDriver.home(main).isVisible());

        main.findViewById(R.id.aLPrivacy).performClick();
        // The privacy row starts WebViewActivity with a url extra naming the bundled privacy page.
        WebViewActivity page = AppDriver.next(main, WebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("privacy_policy.html"));

        // The about fragment's left toolbar icon returns to the home fragment.
        main.getSupportFragmentManager().findFragmentByTag("about").getView()
                .findViewById(R.id.ivLeft).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.home(main).isVisible());
    }

    @Test
    public void backClosesTheOpenPanelFirstThenExitsOnADoublePress() {
        main.findViewById(R.id.toolbarDirection).performClick();
        // The first press only closes the compass. Exiting then takes two more presses: the first
        // leaves the activity running and the second finishes it.
        main.onBackPressed();
        assertEquals(View.GONE, map.getDirectionView().getVisibility());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutFeatureRowOpensTheFeaturePage() throws Exception {
        main.findViewById(R.id.tvAbout).performClick();
        AppDriver.idle();
        // The feature row passes its title as an extra, and the started page loads the matching
        // file from the app's web assets.
        main.findViewById(R.id.aLFunctions).performClick();
        WebViewActivity page = AppDriver.next(main, WebViewActivity.class);
        assertEquals("功能介绍", page.getIntent().getStringExtra("title"));
        android.webkit.WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/web/function_introduction.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void compassSensorsAreReleasedWithEachSubscription() {
        // Registers an accelerometer and a magnetic field sensor on the shadow manager, so
        // register has sensors to attach listeners to.
        ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(android.content.Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Two subscriptions on the shared TdtSensorManager instance leave two listeners, one per
        // subscribe. Disposing both leaves none registered.
        Disposable first = TdtSensorManager.getInstance().register(main).subscribe();
        Disposable second = TdtSensorManager.getInstance().register(main).subscribe();
        assertEquals(2, sensors.getListeners().size());
        first.dispose();
        second.dispose();
        assertTrue(sensors.getListeners().isEmpty());
    }
}
