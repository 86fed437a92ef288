/*
 * Drives the district picker on the map screen through AppDriver. A click on the district entry
 * opens a DistrictPicker dialog whose province, city, county and town grids fill from the district
 * API on the test server. Helpers read the labels off the grids' RecyclerView children, tap a
 * named cell, and poll until a grid or the page's last evaluated script matches. The tests check
 * that grids open and close with selection, that each choice sends a changeDistrict script to the
 * page, and that a failed request keeps the dialog up without the city grid.
 */
package cn.syvotia.onlinemap;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.syvotia.onlinemap.ui.MainActivity;
import cn.zenbeno.citypicker.DistrictPicker;
import cn.zenbeno.citypicker.data.DistrictRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The district picker: opened from the map, it loads each level from the district API (the
 * stand-in) and flies the page to the district chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictTest {

    private static Dialog openPicker(MainActivity main) {
        main.findViewById(R.id.tvDistrict).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // ShadowDialog tracks only the latest dialog, so this also fails if some other dialog
        // opened last.
        assertTrue(picker instanceof DistrictPicker && picker.isShowing());
        return picker;
    }

    private static List<String> names(Dialog picker, int grid) {
        RecyclerView list = picker.findViewById(grid);
        List<String> names = new ArrayList<>();
        // Reads only laid-out children, so a grid is judged by the cells it currently shows, not
        // by its adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvText)).getText().toString());
        }
        return names;
    }

    /** Waits for the grid to show these districts. */
    private static void shows(Dialog picker, int grid, String... names) throws InterruptedException {
        // A grid fills after a background request, so this polls first; the assert then reports
        // the actual names if the wait ran out.
        AppDriver.waitFor(() -> names(picker, grid).equals(Arrays.asList(names)));
        assertEquals(Arrays.asList(names), names(picker, grid));
    }

    private static void tap(Dialog picker, int grid, String name) {
        RecyclerView list = picker.findViewById(grid);
        // indexOf gives -1 for a name that is not shown, and getChildAt(-1) returns null, so the
        // click then throws.
        list.getChildAt(names(picker, grid).indexOf(name)).performClick();
        AppDriver.idle();
    }

    private static boolean pageGets(MainActivity main, String script) throws InterruptedException {
        // valueOf turns a null last script, seen before any evaluation, into "null", so equals
        // never throws.
        return AppDriver.waitFor(() -> String.valueOf(AppDriver.lastScript(main)).equals(script));
    }

    @Test
    public void districtEntryOpensThePickerWhichLoadsTheChildrenOfEachDistrictTappedAndHidesThemWhenUnchecked() throws Exception {
        Dialog picker = openPicker(AppDriver.startMap());
        shows(picker, R.id.rvProvince, "云南省");
        shows(picker, R.id.rvCity, "昆明市", "曲靖市", "大理州");
        tap(picker, R.id.rvCity, "昆明市");
        shows(picker, R.id.rvCounty, "五华区", "盘龙区", "官渡区", "西山区");
        tap(picker, R.id.rvCounty, "五华区");
        shows(picker, R.id.rvTown, "华山街道", "护国街道");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.vTown).getVisibility());

        // Unchecking the city hides both lower levels, the town grid as well as the county one.
        tap(picker, R.id.rvCity, "昆明市"); // tapped again: unchecked
        assertEquals(View.GONE, picker.findViewById(R.id.vCounty).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.vTown).getVisibility());
    }

    @Test
    public void choosingADistrictFliesThePageThereAndTappingItAgainStepsBackToItsParent() throws Exception {
        MainActivity main = AppDriver.startMap();
        Dialog picker = openPicker(main);
        shows(picker, R.id.rvCity, "昆明市", "曲靖市", "大理州");
        tap(picker, R.id.rvCity, "昆明市");
        assertTrue(pageGets(main, "javascript:web.invokeWeb({ method: 'changeDistrict', params: { name: '昆明市',"
                + "pac: '530100000000',rect: [102.17,24.39,103.68,26.55],lng: 102.712,lat: 25.04 } })"));
        shows(picker, R.id.rvCounty, "五华区", "盘龙区", "官渡区", "西山区");
        tap(picker, R.id.rvCounty, "官渡区");
        assertTrue(pageGets(main, "javascript:web.invokeWeb({ method: 'changeDistrict', params: { name: '官渡区',"
                + "pac: '530111000000',rect: [102.67,24.86,103.05,25.22],lng: 102.743,lat: 25.015 } })"));

        // A second tap on the chosen county flies back to its city, and one on the city flies back
        // to the province, whose script carries 0.0 for lng and lat.
        tap(picker, R.id.rvCounty, "官渡区");
        assertTrue(pageGets(main, "javascript:web.invokeWeb({ method: 'changeDistrict', params: { name: '昆明市',"
                + "pac: '530100000000',rect: [102.17,24.39,103.68,26.55],lng: 102.712,lat: 25.04 } })"));
        tap(picker, R.id.rvCity, "昆明市");
        assertTrue(pageGets(main, "javascript:web.invokeWeb({ method: 'changeDistrict', params: { name: '云南省',"
                + "pac: '530000000000',rect: [97.527557,21.142119,106.196971,29.225772],lng: 0.0,lat: 0.0 } })"));
    }

    @Test
    public void aFailedRequestLeavesThePickerOpenWithoutTheNextGrid() throws Exception {
        MainActivity main = AppDriver.startMap();
        String server = System.getProperty("onlinemap.server");
        int closedPort;
        // Binds an ephemeral port and closes it at once, giving an address that refuses
        // connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Dropped before the property changes, so the next repository is built with the
        // unreachable address.
        resetRepository();
        System.setProperty("onlinemap.server", "http://127.0.0.1:" + closedPort);
        try {
            Dialog picker = openPicker(main);
            // The failure is seen through a DistrictPicker log message starting with
            // requestNextLevel.
            assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("DistrictPicker").stream()
                    .anyMatch(log -> log.msg.startsWith("requestNextLevel"))));
            assertTrue(picker.isShowing());
            assertEquals(View.GONE, picker.findViewById(R.id.vCity).getVisibility());
        } finally {
            // Restores the address and drops the failing repository, so later tests reach the
            // server again.
            System.setProperty("onlinemap.server", server);
            resetRepository();
        }
    }

    /** The repository keeps the data source, and with it the server address, it was first made with. */
    private static void resetRepository() throws ReflectiveOperationException {
        Field instance = DistrictRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
