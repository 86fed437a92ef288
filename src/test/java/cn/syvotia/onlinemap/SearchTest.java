/*
 * Drives POI search on the map screen through Robolectric. Results, history, favourites and POI
 * types arrive asynchronously, so almost every check polls with AppDriver.waitFor, and database
 * reads go through AppDriver.await with a continuation. Most tests start the map with
 * AppDriver.startMap, then type or submit a keyword. They check the live list, the history list,
 * the results header, the POI cards and the last showPois script sent to the page. mapWithTypes
 * instead opens a second MainActivity after the first has stored the POI types, so the
 * popular-type grid is filled. The card tests follow each card button to the intent, toast,
 * clipboard text, favourites row or navigation popup it produces.
 */
package cn.syvotia.onlinemap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.syvotia.onlinemap.app.data.TdtYnDatabase;
import cn.syvotia.onlinemap.collect.CollectEntityDao;
import cn.syvotia.onlinemap.search.PoiTypesFragment;
import cn.syvotia.onlinemap.search.SearchHistoryAdapter;
import cn.syvotia.onlinemap.search.SearchListAdapter;
import cn.syvotia.onlinemap.search.data.POIType;
import cn.syvotia.onlinemap.search.data.SearchHistoryDao;
import cn.syvotia.onlinemap.ui.MainActivity;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * POI search on the map screen: the search box, its history and type grid, the results view and
 * the result cards, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Context app() {
        // The application context that the database helpers open TdtYnDatabase with.
        return RuntimeEnvironment.getApplication();
    }

    private static SearchHistoryDao histories() {
        return TdtYnDatabase.getDatabase(app()).searchHistoryData();
    }

    /**
     * Only sets the editor text. The live result list in searchEditor's panel reacts to the text
     * change alone, with no button press.
     */
    private static void type(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.searchEditor)).setText(text);
    }

    /** Types the keyword, presses 搜索 and waits for the results view. */
    private static void submit(MainActivity main, String keyword) throws InterruptedException {
        // Waits for three things together: the results view is visible, its header equals the
        // keyword, and the card list has an adapter. Callers can read cards as soon as this
        // returns, and the test fails if the wait gives up.
        type(main, keyword);
        main.findViewById(R.id.searchDo).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.searchResultView).getVisibility() == View.VISIBLE
                && header(main).equals(keyword) && cards(main).getAdapter() != null));
    }

    private static String header(MainActivity main) {
        return ((TextView) main.findViewById(R.id.searchResultText)).getText().toString();
    }

    private static RecyclerView cards(MainActivity main) {
        return main.findViewById(R.id.rvPoiCards);
    }

    private static void layout(RecyclerView list) {
        // Measures exactly 1080 px wide and at most 1920 px high, then lays out at the measured
        // size. A RecyclerView that was never measured has no size and binds no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    /** The laid-out row of a list. */
    private static View row(RecyclerView list, int position) {
        // Lays out, scrolls, then lays out again, because scrollToPosition only takes effect on
        // the next layout pass. findViewHolderForAdapterPosition returns null for an unbound row,
        // and .itemView would then throw.
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String lastScript(MainActivity main, String part) throws InterruptedException {
        // The wait's outcome is ignored and the last script is returned either way. On a timeout,
        // the caller's own assertion then shows which script was actually sent.
        AppDriver.waitFor(() -> String.valueOf(AppDriver.lastScript(main)).contains(part));
        return AppDriver.lastScript(main);
    }

    private static androidx.appcompat.app.AlertDialog latestAlert() {
        // The cast fails unless the latest dialog is the AppCompat AlertDialog. The platform
        // AlertDialog class is used only for its button constants.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A later start of the map, once MainActivity has stored the POI types. */
    private static MainActivity mapWithTypes() throws InterruptedException {
        // The first start fetches and stores the POI types, and this waits until the stored query
        // returns 52 types. The checked InterruptedException from await is rethrown as an
        // IllegalStateException so it can leave the polled lambda.
        AppDriver.startMap();
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return AppDriver.<List<POIType>>await(c -> TdtYnDatabase.getDatabase(app()).poiTypeData().queryTypes(c)).size() == 52;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }));
        // A second MainActivity is built and set up once the types are stored.
        // AppDriver.pageLoaded is then called on it, and the popular grid must reach 5 entries
        // before the activity is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.pageLoaded(main);
        RecyclerView grid = main.findViewById(R.id.layoutPopularView);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5));
        return main;
    }

    @Test
    public void keywordShowsLiveResultsAndSubmitShowsResultsCardsAndMarkers() throws Exception {
        MainActivity main = AppDriver.startMap();
        RecyclerView list = main.findViewById(R.id.layoutHistoryView);
        type(main, "医院");
        // Typing alone fills the list with a SearchListAdapter of 5 live matches, the first one
        // named in tvName.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() instanceof SearchListAdapter && list.getAdapter().getItemCount() == 5));
        assertEquals("金碧人民医院", text(row(list, 0), R.id.tvName));

        // Submitting hides the search layout and shows 5 cards. It sends a showPois script that
        // carries the result uids, and stores the keyword in history, which is polled because the
        // write is asynchronous.
        main.findViewById(R.id.searchDo).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.searchResultView).getVisibility() == View.VISIBLE));
        assertEquals("医院", header(main));
        assertEquals(View.GONE, main.findViewById(R.id.searchLayout).getVisibility());
        assertEquals(5, cards(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cards(main).getVisibility());
        assertEquals("金碧人民医院", text(row(cards(main), 0), R.id.tvPoiName));
        String script = lastScript(main, "showPois");
        assertTrue(script, script.contains("'showPois'") && script.contains("\"uid\":\"poi-0007\"") && script.contains("poi-0023"));
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return AppDriver.await(c -> histories().queryHistory("医院", c)) != null;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void keywordMatchingNothingEmptiesTheLiveListAndShowsNoCards() throws Exception {
        MainActivity main = AppDriver.startMap();
        RecyclerView list = main.findViewById(R.id.layoutHistoryView);
        type(main, "酒店");
        // Narrowing to a keyword with no matches empties the live list to 0 rather than keeping
        // the earlier 5.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() instanceof SearchListAdapter && list.getAdapter().getItemCount() == 5));
        type(main, "酒店火星");
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() instanceof SearchListAdapter && list.getAdapter().getItemCount() == 0));

        // A submit with no results still sets an adapter, with 0 cards, and sends an empty pois
        // array to the page.
        submit(main, "火星");
        assertEquals(0, cards(main).getAdapter().getItemCount());
        assertTrue(lastScript(main, "showPois").contains("{\"pois\":[]}"));
    }

    @Test
    public void historyListsNewestFirstRerunsDeletesOneAndClearsAll() throws Exception {
        MainActivity main = AppDriver.startMap();
        // Two searches, each closed with back, leave two history entries. Back returns to the
        // search layout with an empty editor.
        submit(main, "酒店");
        main.findViewById(R.id.searchResultBack).performClick();
        submit(main, "医院");
        main.findViewById(R.id.searchResultBack).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchLayout).getVisibility());
        assertEquals("", ((EditText) main.findViewById(R.id.searchEditor)).getText().toString());
        RecyclerView list = main.findViewById(R.id.layoutHistoryView);
        // History lists newest first and ends with a clear-all row, so two entries give 3 items.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() instanceof SearchHistoryAdapter && list.getAdapter().getItemCount() == 3));
        assertEquals("医院", text(row(list, 0), R.id.tvText));
        assertEquals("酒店", text(row(list, 1), R.id.tvText));
        assertEquals("清除历史记录", text(row(list, 2), R.id.tvText));

        // Tapping the second entry reruns it with 5 cards, and afterwards that keyword moves to
        // the top of the history.
        row(list, 1).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.searchResultView).getVisibility() == View.VISIBLE
                && header(main).equals("酒店") && cards(main).getAdapter().getItemCount() == 5));
        main.findViewById(R.id.searchResultBack).performClick();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() instanceof SearchHistoryAdapter
                && text(row(list, 0), R.id.tvText).equals("酒店")));

        // Row 1 is now the other keyword. Its clear icon asks for confirmation, and the positive
        // button removes it, leaving one entry plus the clear-all row, so 2 items.
        row(list, 1).findViewById(R.id.ivClear).performClick();
        assertEquals("您确定要清除该条记录?", ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("酒店", text(row(list, 0), R.id.tvText));

        // The last row is the clear-all row. Confirming removes every item, the clear-all row
        // included, and the stored keyword is gone from the database.
        row(list, 1).performClick();
        assertEquals("您确定要清除所有记录?", ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertNull(AppDriver.await(c -> histories().queryHistory("酒店", c)));
    }

    @Test
    public void popularTypeSearchesAroundTheMapCentre() throws Exception {
        MainActivity main = mapWithTypes();
        RecyclerView grid = main.findViewById(R.id.layoutPopularView);
        // Row 1 of the popular grid is the lodging type. Before the page has reported any map
        // centre, the tap only shows a toast and the results view stays hidden.
        View lodging = row(grid, 1);
        assertEquals("住宿", text(lodging, R.id.tvTypeName));
        lodging.performClick();
        assertEquals("中心坐标缺失!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.searchResultView).getVisibility());

        // Once the page reports a centre of (102.71, 25.04), the same row searches around it and
        // finds 3 lodging cards.
        AppDriver.fromPage(main, "showMapTip", "{\"level\":12,\"lng\":102.71,\"lat\":25.04}");
        row(grid, 1).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.searchResultView).getVisibility() == View.VISIBLE));
        assertEquals("住宿", header(main));
        assertEquals(3, cards(main).getAdapter().getItemCount());
        assertEquals("翠湖酒店", text(row(cards(main), 0), R.id.tvPoiName));
        assertTrue(lastScript(main, "showPois").contains("poi-0006"));
    }

    @Test
    public void moreTypesHandsTheChosenTypeToTheSearch() throws Exception {
        MainActivity main = mapWithTypes();
        // Row 4 of the grid is the "more" entry. idle runs the transaction that adds the
        // poiTypesFragment sheet.
        View more = row(main.findViewById(R.id.layoutPopularView), 4);
        assertEquals("更多", text(more, R.id.tvTypeName));
        more.performClick();
        AppDriver.idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("poiTypesFragment");
        RecyclerView types = sheet.getDialog().findViewById(R.id.rvPoiTypes);
        assertTrue(AppDriver.waitFor(() -> types.getAdapter().getItemCount() > 0));
        View hotels = null;
        // Scans the sheet's rows until one named 宾馆酒店 turns up. Title rows have no tvPoiType and
        // yield null, and row re-lays the list at each index, so every position gets bound.
        for (int i = 0; i < types.getAdapter().getItemCount() && hotels == null; i++) {
            TextView name = row(types, i).findViewById(R.id.tvPoiType);
            if (name != null && "宾馆酒店".contentEquals(name.getText())) hotels = row(types, i);
        }
        assertNotNull(hotels);
        // Choosing a type closes the sheet and searches by the type's name, which becomes the
        // header.
        hotels.performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.searchResultView).getVisibility() == View.VISIBLE));
        assertEquals("宾馆酒店", header(main));
        assertEquals(5, cards(main).getAdapter().getItemCount());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void moreTypesOnAFirstStartListsTheTypesItFetched() throws Exception {
        // AppDriver.server is called before a bare AppCompatActivity hosts the sheet. The database
        // is then reset, so the sheet finds no stored types and must load them itself.
        AppDriver.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppDriver.resetDatabase();
        PoiTypesFragment sheet = PoiTypesFragment.Companion.newInstance();
        POIType[] chosen = new POIType[1];
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE. The
        // array lets the lambda record the chosen type.
        sheet.setOnTypeChecked(type -> {
            chosen[0] = type;
            return Unit.INSTANCE;
        });
        sheet.showNow(host.getSupportFragmentManager(), "poiTypesFragment");
        RecyclerView types = sheet.getDialog().findViewById(R.id.rvPoiTypes);
        // The 52 rows mix category titles and types: rows 0 and 3 are titles, and row 4 is the
        // first type under the second category.
        assertTrue(AppDriver.waitFor(() -> types.getAdapter().getItemCount() == 52));
        assertEquals("餐饮", text(row(types, 0), R.id.tvPoiTypeTitle));
        assertEquals("住宿", text(row(types, 3), R.id.tvPoiTypeTitle));
        assertEquals("宾馆酒店", text(row(types, 4), R.id.tvPoiType));
        // Tapping a type hands it to the callback and dismisses the sheet. idle lets the dismissal
        // run.
        row(types, 4).performClick();
        AppDriver.idle();
        assertEquals("宾馆酒店", chosen[0].getName());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void resultsViewFiltersSwitchesListAndMapAndGoesBack() throws Exception {
        MainActivity main = mapWithTypes();
        submit(main, "翠湖");
        // This keyword gives 4 unfiltered cards, which the category filter below narrows.
        assertEquals(4, cards(main).getAdapter().getItemCount());

        // 筛选分类：住宿 → 宾馆酒店
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.searchFilter)).getChildAt(0)).getChildAt(0).performClick();
        // The click above goes to the first child of the filter bar's first child, which opens a
        // two-level category picker. The left list holds 18 categories, and position 2 fills the
        // right list with 3 entries.
        ListView left = main.findViewById(R.id.lvLeft);
        assertTrue(AppDriver.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 18));
        left.performItemClick(null, 2, 2);
        ListView right = main.findViewById(R.id.lvRight);
        assertTrue(AppDriver.waitFor(() -> right.getAdapter().getCount() == 3));
        // Position 1 on the right narrows the results to a single card, while the header keeps the
        // typed keyword.
        right.performItemClick(null, 1, 1);
        assertTrue(AppDriver.waitFor(() -> cards(main).getAdapter().getItemCount() == 1));
        assertEquals("翠湖酒店", text(row(cards(main), 0), R.id.tvPoiName));
        assertEquals("翠湖", header(main));

        // 查看列表 / 查看地图
        View mode = main.findViewById(R.id.listModeView);
        // listModeView toggles between the horizontal cards and the vertical list rvVerList. idle
        // lets the vertical list get laid out, so its height is checked only after it.
        assertEquals("查看列表", ((TextView) main.findViewById(R.id.listModeText)).getText().toString());
        mode.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvVerList).getVisibility());
        AppDriver.idle();
        assertTrue(main.findViewById(R.id.rvVerList).getHeight() > 0);
        assertEquals(View.GONE, cards(main).getVisibility());
        assertEquals("翠湖酒店", text(row(main.findViewById(R.id.rvVerList), 0), R.id.tvName));
        mode.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rvVerList).getVisibility());
        assertEquals(View.VISIBLE, cards(main).getVisibility());

        // 点击关键字回到搜索框；关闭清掉结果
        main.findViewById(R.id.searchResultText).performClick();
        // Tapping the header keyword closes the results and puts the keyword back in the focused
        // editor, with the soft keyboard shown.
        assertEquals(View.GONE, main.findViewById(R.id.searchResultView).getVisibility());
        assertEquals("翠湖", ((EditText) main.findViewById(R.id.searchEditor)).getText().toString());
        assertTrue(main.findViewById(R.id.searchEditor).hasFocus());
        assertTrue(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        submit(main, "翠湖");
        // Close clears everything: the results view and cards are hidden, the editor is emptied,
        // and the page gets a script with an empty pois list.
        main.findViewById(R.id.searchResultClose).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.searchResultView).getVisibility());
        assertEquals(View.GONE, cards(main).getVisibility());
        assertEquals("", ((EditText) main.findViewById(R.id.searchEditor)).getText().toString());
        assertTrue(lastScript(main, "showPois").contains("pois: []"));

        // 返回键先关闭结果
        submit(main, "翠湖");
        // Back closes open results first, without finishing the activity.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.searchResultView).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void resultListDragsDownFromItsFirstRow() throws Exception {
        MainActivity main = AppDriver.startMap();
        submit(main, "酒店");
        // Switches to the vertical list and idles, so the list has a real top and width to aim at.
        main.findViewById(R.id.listModeView).performClick();
        AppDriver.idle();
        View results = main.findViewById(R.id.searchResultView);
        View list = main.findViewById(R.id.rvVerList);
        int top = list.getTop();
        float x = list.getLeft() + list.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Events go to the results container, not to the list. The press lands 10 px below the
        // list top and moves down 30 px, then 130 px in all, before release. Dragging down from
        // the first row must move the list itself at least 100 px, not scroll it.
        results.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, top + 10, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, top + 40, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, top + 140, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, top + 140, 0));
        assertTrue(list.getTop() + " from " + top, list.getTop() >= top + 100);
    }

    @Test
    public void cardCallsFavouritesAndReports() throws Exception {
        MainActivity main = AppDriver.startMap();
        submit(main, "酒店");
        // Card 0 for this keyword is the hotel with uid poi-0002, used below for the favourite
        // checks.
        View card = row(cards(main), 0);
        assertEquals("翠湖酒店", text(card, R.id.tvPoiName));

        // The phone icon starts an ACTION_DIAL intent with the POI's number as a tel URI, rather
        // than placing the call.
        card.findViewById(R.id.ivCallPhone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-65100002", dial.getDataString());

        card.findViewById(R.id.vPoiCorrect).performClick();
        assertEquals("功能研发中,敬请期待~", ShadowToast.getTextOfLatestToast());

        CollectEntityDao collects = TdtYnDatabase.getDatabase(app()).collectEntityData();
        // Collecting shows a toast and writes a favourites row for the uid, polled because the
        // insert is asynchronous.
        card.findViewById(R.id.vPoiCollect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.waitFor(() -> collected(collects, "poi-0002")));
        main.findViewById(R.id.searchResultBack).performClick();
        // After a fresh search, each card's icon reflects the stored favourites: card 0 shows the
        // collected icon and card 1 the plain one. Tapping again removes the row.
        submit(main, "酒店");
        assertTrue(AppDriver.waitFor(() -> shadowOf(((ImageView) row(cards(main), 0).findViewById(R.id.ivPoiCollect))
                .getDrawable()).getCreatedFromResId() == R.mipmap.ic_collected));
        assertEquals(R.mipmap.ic_collect, shadowOf(((ImageView) row(cards(main), 1).findViewById(R.id.ivPoiCollect))
                .getDrawable()).getCreatedFromResId());
        row(cards(main), 0).findViewById(R.id.vPoiCollect).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.waitFor(() -> !collected(collects, "poi-0002")));
    }

    private static boolean collected(CollectEntityDao dao, String uid) {
        // Awaits the DAO lookup through a continuation and treats a non-null entity as collected.
        // InterruptedException is rethrown unchecked, so callers can poll this from inside
        // waitFor.
        try {
            return AppDriver.await(c -> dao.queryCollectEntityById(uid, c)) != null;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void cardSharesAndNavigatesWithAnInstalledMapApp() throws Exception {
        MainActivity main = AppDriver.startMap();
        submit(main, "酒店");
        View card = row(cards(main), 0);

        // Share opens a platform picker. Platform 0 starts a chooser whose text is name, address
        // and a link carrying a sid parameter, one per line, and picking it dismisses the dialog.
        card.findViewById(R.id.vPoiShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView platforms = share.findViewById(R.id.rvSharePlatforms);
        row(platforms, 0).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.startsWith("翠湖酒店\n五华区翠湖南路6号\nhttps://") && sent.contains("?sid="));
        assertFalse(share.isShowing());

        card.findViewById(R.id.vPoiShare).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvSharePlatforms), 4).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sent.substring(sent.indexOf("https://")), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // With no supported map app installed, navigation only shows a toast. After one package is
        // installed, the popup shows its button and hides the others.
        card.findViewById(R.id.btnPoiNavigate).performClick();
        assertEquals("未安装高德、百度或腾讯地图", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(gaode);
        card.findViewById(R.id.btnPoiNavigate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.btn_select_gaode).getVisibility());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.btn_select_baidu).getVisibility());
        // The chosen app gets an intent bound to its package, with a route URI that starts with
        // the POI's destination coordinates 25.047 and 102.705.
        popup.getContentView().findViewById(R.id.btn_select_gaode).performClick();
        Intent navigate = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("amapuri://route/plan/?dlat=25.047&dlon=102.705"));
    }

    @Test
    public void markerTappedOnThePageSelectsItsCard() throws Exception {
        MainActivity main = AppDriver.startMap();
        submit(main, "酒店");
        // The page reports a tapped marker by uid. The card list scrolls so card 3, the matching
        // POI, is the first visible one, and layout applies the pending scroll before it is read.
        AppDriver.fromPage(main, "checkedPoi", "\"poi-0003\"");
        layout(cards(main));
        assertEquals(3, ((LinearLayoutManager) cards(main).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("金马酒店", text(cards(main).getLayoutManager().findViewByPosition(3), R.id.tvPoiName));
    }
}
