/*
 * Checks that map-screen controls become scripts the app evaluates on its web page, and that
 * messages from the page open the right panels. The AllScripts shadow, registered through @Config,
 * records every evaluateJavascript call in a static list that start clears before each test.
 * pageGets waits until some recorded script contains a given fragment. Messages from the page are
 * simulated with AppDriver.fromPage, and dialogs and popups are read back through ShadowDialog and
 * the application shadow. Because pageGets matches any script recorded since the last clear, tests
 * clear the list before a step whose expected script may already have been sent earlier.
 */
package cn.syvotia.onlinemap;

import android.app.Dialog;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.syvotia.onlinemap.imageryCompare.ImageryTimeDialog;
import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.widget.dialog.LayersDialog;
import cn.syvotia.onlinemap.widget.dialog.RedTouristListDialog;
import cn.syvotia.onlinemap.widget.map.OnlineMapView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Layers, the red-tourism list, the imagery time line, the compare tools, plot and measure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LayersTest.AllScripts.class)
public class LayersTest {
    /**
     * Three imagery times as the page would send them. The first, '201204', is where auto-play
     * wraps to and what the compare dialog's first row picks.
     */
    private static final String TIMES = "[{\"time\":\"201204\",\"des\":\"a\"},{\"time\":\"201803\",\"des\":\"b\"},"
            + "{\"time\":\"201811\",\"des\":\"c\"}]";

    /** Keeps every script the app evaluates on the page, where ShadowWebView keeps the last. */
    @Implements(android.webkit.WebView.class)
    public static class AllScripts extends ShadowWebView {
        /**
         * Static, so the shadow and the tests share one list. The shadow never clears it, so start
         * has to.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling super keeps ShadowWebView's own handling of the call, including its record
            // of the last script.
            super.evaluateJavascript(script, callback);
        }
    }

    private MainActivity main;
    private OnlineMapView map;

    @Before
    public void start() throws Exception {
        main = AppDriver.startMap();
        map = main.findViewById(R.id.onlineMapView);
        // Cleared after the map has started, so scripts sent during start-up cannot satisfy a
        // test's checks.
        AllScripts.scripts.clear();
    }

    private boolean pageGets(String script) throws InterruptedException {
        // Matches substrings over every script since the last clear. It is true as soon as one
        // matches and false if waitFor gives up.
        return AppDriver.waitFor(() -> AllScripts.scripts.stream().anyMatch(s -> s.contains(script)));
    }

    private LayersDialog openLayers() {
        main.findViewById(R.id.toolbarLayer).performClick();
        // The assertion fails the test with a clear message, rather than the cast failing, when
        // some other dialog is the latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LayersDialog);
        return (LayersDialog) dialog;
    }

    @Test
    public void layersPanelChecksAndUnchecksLayersOnThePage() throws Exception {
        LayersDialog layers = openLayers();
        layers.findViewById(R.id.vRedTouristMap).performClick();
        // Picking a layer closes the panel and checks that layer on the page.
        assertFalse(layers.isShowing());
        assertTrue(pageGets("method: 'checkLayer', params: { type: 'RED_TOURIST_MAP', checked: true }"));
        // Tapping the same entry in a reopened panel toggles the layer off.
        openLayers().findViewById(R.id.vRedTouristMap).performClick();
        assertTrue(pageGets("type: 'RED_TOURIST_MAP', checked: false"));

        // map products is a screen of its own (issue 10), not a layer of the page
        openLayers().findViewById(R.id.ivMapProducts).performClick();
        // The panel still works after the products screen was opened, and no script ever names the
        // products.
        openLayers().findViewById(R.id.ivHistoryImg).performClick();
        assertTrue(pageGets("type: 'HISTORY_IMG', checked: true"));
        assertFalse(AllScripts.scripts.stream().anyMatch(s -> s.contains("MAP_PRODUCTS")));
    }

    @Test
    public void redTouristListShowsTheShippedSitesAndPicksReachThePage() throws Exception {
        String sites;
        // The asset the app ships is fed back as if the page had sent it, so the list shows real
        // groups: seven types.
        try (InputStream in = main.getAssets().open("web/red_tourist.json")) {
            sites = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        AppDriver.fromPage(main, "showRedTouristList", sites);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedTouristListDialog);
        ExpandableListView list = dialog.findViewById(R.id.rvList);
        assertEquals(7, list.getExpandableListAdapter().getGroupCount());

        // a type, then its first site
        list.getChildAt(0).performClick();
        // Tapping group row 0 reports its type and expands it. After idle, the row at index 1 is
        // that group's first child, the first site.
        assertTrue(pageGets("method: 'showRedTouristType', params: { type: 'jz', checked: true }"));
        AppDriver.idle();
        list.getChildAt(1).performClick();
        assertTrue(pageGets("method: 'showRedTouristSite', params: { id: 'rt01', checked: true }"));

        // lines by area, five sites a segment
        dialog.findViewById(R.id.tvLines).performClick();
        AppDriver.idle();
        // The lines tab regroups the sites by area.
        assertEquals("昆明市", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText());
        list.getChildAt(0).performClick();
        AppDriver.idle();
        // Sites are cut into segments of five, so this area has two. Index 2, after the group row
        // and the first segment, is the second segment, which holds only rt06.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        list.getChildAt(2).performClick();
        assertTrue(pageGets("method: 'showRedTouristLine', params: { ids: [\"rt06\"], checked: true }"));
        // only taps report a type, not the drawing of its row
        assertFalse(AllScripts.scripts.stream().anyMatch(s -> s.contains("type: 'gj'")));
    }

    @Test
    public void historyTimeLineShowsThePageTimesAndItsChoicesReachThePage() throws Exception {
        // The time line belongs to history imagery, so that layer is turned on before the page
        // sends its times.
        openLayers().findViewById(R.id.ivHistoryImg).performClick();
        assertTrue(pageGets("type: 'HISTORY_IMG', checked: true"));
        AppDriver.fromPage(main, "showTimeLine", TIMES);
        View timeLine = map.findViewById(R.id.timeLine);
        assertEquals(View.VISIBLE, timeLine.getVisibility());

        timeLine.findViewById(R.id.tvAuto).performClick();
        assertTrue(pageGets("method: 'setTimeLineConfig', params: { auto: true"));
        // auto-play steps on after 6 s: from the latest time round to the first
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds of looper clock is one auto-play step. Starting from the latest time, it
        // wraps round to the first, '201204'.
        assertTrue(pageGets("method: 'changeImageryTime', params: '201204'"));

        // Cleared so the later 'checked: true' check cannot be met by the script sent at the start
        // of this test.
        AllScripts.scripts.clear();
        timeLine.findViewById(R.id.ivExit).performClick();
        // Exiting hides the time line and turns the layer off on the page.
        assertEquals(View.GONE, timeLine.getVisibility());
        assertTrue(pageGets("type: 'HISTORY_IMG', checked: false"));
        // the layer is off, so the panel's next tap turns it on again
        openLayers().findViewById(R.id.ivHistoryImg).performClick();
        assertTrue(pageGets("type: 'HISTORY_IMG', checked: true"));
    }

    @Test
    public void compareToolsReachThePagePickATimeAndEndOnBack() throws Exception {
        main.findViewById(R.id.toolbarTools).performClick();
        // The tools menu is a PopupWindow, so it is read through the application shadow rather
        // than ShadowDialog.
        PopupWindow tools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tools.getContentView().findViewById(R.id.tvRollerShutter).performClick();
        // Choosing a tool dismisses the menu.
        assertFalse(tools.isShowing());
        assertTrue(pageGets("method: 'setCompareMode', params: 'ROLLER'"));

        // the page gives its imagery times: the compared view's is picked in the dialog
        AppDriver.fromPage(main, "showTimeLine", TIMES);
        // In compare mode the page's times go to a year dialog, and the time line stays hidden.
        assertEquals(View.GONE, map.findViewById(R.id.timeLine).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageryTimeDialog);
        RecyclerView years = dialog.findViewById(R.id.rvList);
        // Idling lets the RecyclerView lay out its rows before the first one is clicked.
        AppDriver.idle();
        years.getChildAt(0).performClick();
        assertTrue(pageGets("method: 'changeCompareTime', params: '201204'"));

        // Back leaves compare mode instead of closing the map.
        main.onBackPressed();
        assertTrue(pageGets("method: 'setCompareMode', params: 'NORMAL'"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void plotAndMeasureDriveThePageAndExitDeactivates() throws Exception {
        View toolbar = map.findViewById(R.id.plotToolbar);
        View operator = map.findViewById(R.id.plotOperator);
        main.findViewById(R.id.toolbarPlot).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, operator.getVisibility());
        // Plotting starts with geometry type '6', and the polygon button switches it to '2'.
        assertTrue(pageGets("method: 'activePlotMeasure', params: { active: true, mode: 'plot', geometryType: '6' }"));
        toolbar.findViewById(R.id.tvPlotPolygon).performClick();
        assertTrue(pageGets("mode: 'plot', geometryType: '2'"));

        // ids and actions are parallel arrays, so each button must send the action at the same
        // index. exit comes last because it ends plotting.
        int[] ids = {R.id.tvBackSpace, R.id.tvDelete, R.id.tvClear, R.id.tvComplete, R.id.tvExit};
        String[] actions = {"backSpace", "delete", "clear", "complete", "exit"};
        for (int i = 0; i < ids.length; i++) {
            operator.findViewById(ids[i]).performClick();
            assertTrue(pageGets("method: 'plotOperate', params: '" + actions[i] + "'"));
        }
        // exit deactivates plotting on the page and hides both bars.
        assertTrue(pageGets("method: 'activePlotMeasure', params: { active: false }"));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.GONE, operator.getVisibility());

        main.findViewById(R.id.toolbarMeasure).performClick();
        // Measuring reuses the plot toolbar with geometry type '1' and hides its point button.
        assertTrue(pageGets("mode: 'measure', geometryType: '1'"));
        assertEquals(View.GONE, toolbar.findViewById(R.id.tvPlotPoint).getVisibility());
        // Cleared so the deactivation found next comes from back, not from the earlier exit.
        AllScripts.scripts.clear();
        main.onBackPressed();
        assertTrue(pageGets("method: 'activePlotMeasure', params: { active: false }"));
        assertEquals(View.GONE, toolbar.getVisibility());
    }

    @Test
    public void anEmptyTimeListShowsNoTimeAndAutoPlayStepsNowhere() throws Exception {
        // An empty array still shows the time line, with no times in it.
        AppDriver.fromPage(main, "showTimeLine", "[]");
        View timeLine = map.findViewById(R.id.timeLine);
        assertEquals(View.VISIBLE, timeLine.getVisibility());
        timeLine.findViewById(R.id.tvAuto).performClick();
        assertTrue(pageGets("method: 'setTimeLineConfig', params: { auto: true"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With no times there is nothing to step to, so six seconds of auto-play send no
        // changeImageryTime.
        assertFalse(AllScripts.scripts.stream().anyMatch(s -> s.contains("changeImageryTime")));
    }
}
