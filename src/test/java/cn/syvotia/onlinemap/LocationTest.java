/*
 * Exercises the app's locating flow: the permission explanation dialog, the system's answer to the
 * permission request, and fixes simulated through the shadow of Android's location service. device
 * resets the app's own LocationManager singleton and enables the GPS provider before every test.
 * fix pushes a Location and idles, while answer and answerGranting feed the system's reply into
 * the activity. Outcomes are read from the last script evaluated on the page through pageGets, and
 * from the shadow's list of update listeners, which is empty whenever locating has stopped. Each
 * test follows the same order: accept or decline the explanation, answer the request, then send
 * fixes.
 */
package cn.syvotia.onlinemap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.widget.dialog.PermissionDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Locating: the permission explanation and request, one fix when the page is ready, continuous
 * locating from the map's button across pause and resume. Fixes come from Android's location
 * service as a device gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * This test's Robolectric application; its shadow grants and denies permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the location service: fixes are simulated on it and listeners are read from it.
     */
    private ShadowLocationManager gps;

    @Before
    public void device() throws ReflectiveOperationException {
        // The app's LocationManager keeps the context it was first made with: each test's
        // Application has its own location service.
        Field instance = cn.syvotia.onlinemap.manager.LocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Enabled so the app's GPS requests have a provider to register with.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A GPS fix at the given second, as the device reports it. */
    private void fix(double lng, double lat, long second) {
        // Accuracy and altitude are fixed at 5 m and 1890 m, so the expected scripts show
        // accuracy:5.0 and alt:1890.0. Time is second × 1000 ms, so second 110 gives time:110000.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setAccuracy(5f);
        location.setAltitude(1890);
        location.setTime(second * 1000);
        // Elapsed realtime follows the same second, so fixes sent in order are also ordered by
        // age.
        location.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(second));
        gps.simulateLocation(location);
        AppDriver.idle();
    }

    /** The system's answer to the app's last permission request. */
    private String[] answer(MainActivity main, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so the grant path needs no
        // fill.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // The shadow's state changes too, so later permission checks agree with the results
            // passed to the activity.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppDriver.idle();
        // Returned so the test can check which permissions were asked for.
        return request.requestedPermissions;
    }

    /** The system's answer to the app's last request: only the given permission granted. */
    private void answerGranting(MainActivity main, String granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Only the named permission is reported granted, and it is the only one granted on the
            // shadow.
            results[i] = request.requestedPermissions[i].equals(granted)
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(app).grantPermissions(granted);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppDriver.idle();
    }

    private static boolean pageGets(MainActivity main, String text) throws InterruptedException {
        // String.valueOf turns a missing script into "null", so the check stays false instead of
        // throwing.
        return AppDriver.waitFor(() -> String.valueOf(AppDriver.lastScript(main)).contains(text));
    }

    private static PermissionDialog explanation() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a PermissionDialog that is showing, and its web view must have
        // loaded the bundled privacy page.
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        android.webkit.WebView page = dialog.findViewById(R.id.wVHighway);
        assertEquals("file:///android_asset/web/permission_privacy.html", shadowOf(page).getLastLoadedUrl());
        return (PermissionDialog) dialog;
    }

    @Test
    public void whenThePageIsReadyTheAppExplainsAsksAndLocatesOnce() throws Exception {
        MainActivity main = AppDriver.startMap();
        explanation().findViewById(R.id.btnAgree).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Agreeing closes the explanation and leads to a request for fine location alone.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, answer(main, true));

        fix(102.7102, 25.0401, 1_700_000_000L);
        // The expected script carries lat, lng, alt, accuracy, then the time in milliseconds, and
        // it moves the camera.
        assertTrue(pageGets(main, "web.invokeWeb({ method: 'showLocation', params: { coordType:'wgs84',"
                + "lat:25.0401,lng:102.7102,alt:1890.0,accuracy:5.0,time:1700000000000, moveCamera:true } })"));
        TextView position = main.findViewById(R.id.tvCenterLocation);
        // Only the start is matched, so text after the altitude line does not matter.
        assertTrue(position.getText().toString().startsWith("我的位置:102.7102,25.0401\n水平误差：±5.0米\n海拔:1890.0米"));
        assertTrue("one fix, then the device stops locating", gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void decliningTheExplanationLeavesTheMapWithoutLocation() throws Exception {
        MainActivity main = AppDriver.startMap();
        // Declining means no permission request is made and no listener is registered.
        explanation().findViewById(R.id.btnDegree).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aDeniedPermissionShowsTheTipAndOpensTheAppSettings() throws Exception {
        MainActivity main = AppDriver.startMap();
        explanation().findViewById(R.id.btnAgree).performClick();
        answer(main, false);
        assertEquals("请手动授予权限", ShadowToast.getTextOfLatestToast());
        // After a denial the app opens its own details page in system settings, addressed by
        // package name.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locateButtonKeepsLocatingAndResumingAfterAPauseLocatesAgain() throws Exception {
        // Granted before the map starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppDriver.startMap();
        // The locate button keeps updates running: two fixes five seconds apart both reach the
        // page.
        main.findViewById(R.id.tvLocate).performClick();
        fix(102.7102, 25.0401, 100);
        assertTrue(pageGets(main, "lat:25.0401,lng:102.7102"));
        fix(102.7202, 25.0501, 105);
        assertTrue(pageGets(main, "lat:25.0501,lng:102.7202"));

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Pausing must remove every listener.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        // Resumed as the system does it, fragments included (the instrumentation's call resumes the activity only).
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        // The first fix after resuming moves the camera; the next one, at second 115, does not.
        fix(102.7302, 25.0601, 110);
        assertTrue(pageGets(main, "lat:25.0601,lng:102.7302,alt:1890.0,accuracy:5.0,time:110000, moveCamera:true"));
        fix(102.7402, 25.0701, 115);
        assertTrue(pageGets(main, "lat:25.0701,lng:102.7402,alt:1890.0,accuracy:5.0,time:115000, moveCamera:false"));

        // The page asks for a single fix itself, and once that fix arrives no listener remains.
        AppDriver.fromPage(main, "startLocation", "{\"once\":true,\"onlySensor\":false}");
        fix(102.7502, 25.0801, 120);
        assertTrue(pageGets(main, "lat:25.0801,lng:102.7502"));
        assertTrue("the page's own request for one fix", gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aRefusedStorageDoesNotStopLocatingWithLocationGranted() throws Exception {
        MainActivity main = AppDriver.startMap();
        // vStore is tapped on the explanation before agreeing, and the latest dialog is read again
        // for the agree button.
        explanation().findViewById(R.id.vStore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        // Only location is granted; storage is refused.
        answerGranting(main, Manifest.permission.ACCESS_FINE_LOCATION);
        assertNotEquals("no settings for a refused storage", Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());
        fix(102.7102, 25.0401, 100);
        assertTrue(pageGets(main, "lat:25.0401,lng:102.7102"));
    }

    @Test
    public void keysOnTheExplanationPageLeaveTheAppRunning() throws Exception {
        AppDriver.startMap();
        PermissionDialog dialog = explanation();
        android.webkit.WebView page = dialog.findViewById(R.id.wVHighway);
        // A focused web view hands each key to its key listener first.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        // mListenerInfo and mOnKeyListener are private fields of View, read by reflection. A false
        // result means the listener does not consume the volume key, and the dialog stays open.
        assertFalse(keys.onKey(page, KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(dialog.isShowing());
    }
}
