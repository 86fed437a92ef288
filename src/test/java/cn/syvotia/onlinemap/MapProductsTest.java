/*
 * Tests the map-products screen opened from the layers panel: its filtered, searchable list and
 * the image viewer a row opens. open walks from the map to the activity, and pick chooses an
 * option in one of the filter drop-downs. search types a keyword into the search dialog, and
 * listShows waits until the attached rows' titles equal a given list, in order. The height
 * qualifier gives room to lay out every row, so listShows can compare child views directly. The
 * viewer's gestures are built by send as multi-pointer MotionEvents, and their effect is read from
 * the image matrix through matrix.
 */
package cn.syvotia.onlinemap;

import android.app.Dialog;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import cn.syvotia.onlinemap.data.TdtDataSource;
import cn.syvotia.onlinemap.map.MapImageDialog;
import cn.syvotia.onlinemap.map.MapProductsActivity;
import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.widget.dialog.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map products: the filtered list opened from the layers panel, and the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // every row in sight
public class MapProductsTest {
    /**
     * Set by each test before the helpers that read it are called.
     */
    private MapProductsActivity products;

    /** The map screen, the layers panel, then its map-products entry. */
    private MapProductsActivity open() throws Exception {
        MainActivity main = AppDriver.startMap();
        main.findViewById(R.id.toolbarLayer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivMapProducts).performClick();
        // Returns the activity that the map-products entry started.
        return AppDriver.next(main, MapProductsActivity.class);
    }

    private RecyclerView list() {
        return products.findViewById(R.id.rvList);
    }

    private boolean listShows(String... titles) throws InterruptedException {
        return AppDriver.waitFor(() -> {
            // A count mismatch fails at once, so matching titles cannot hide extra or missing
            // rows.
            if (list().getChildCount() != titles.length) return false;
            for (int i = 0; i < titles.length; i++) {
                // Titles are compared by position, so order matters.
                TextView title = list().getChildAt(i).findViewById(R.id.tvTitle);
                if (!title.getText().toString().equals(titles[i])) return false;
            }
            return true;
        });
    }

    /** Taps the filter group's label, then the option in its drop-down. */
    private void pick(int group, String label) throws InterruptedException {
        ViewGroup sifting = products.findViewById(R.id.sifting);
        // The options may not be listed the first time the drop-down opens. Each try therefore
        // reopens it and, when the label is missing, dismisses it before the next try.
        assertTrue(AppDriver.waitFor(() -> {
            sifting.getChildAt(group).performClick();
            AppDriver.idle();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView options = pop.getContentView().findViewById(R.id.rvList);
            for (int i = 0; i < options.getChildCount(); i++) {
                View option = options.getChildAt(i);
                if (((TextView) option.findViewById(R.id.tvLabel)).getText().toString().equals(label)) {
                    option.performClick();
                    return true;
                }
            }
            pop.dismiss();
            return false;
        }));
    }

    private void search(String keyword) {
        products.findViewById(R.id.ivRight).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit box is found by walking the dialog window's view tree, not by id.
        findEdit((ViewGroup) dialog.getWindow().getDecorView()).setText(keyword);
        // The positive button applies the keyword; search("") is used to drop it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            EditText inner = child instanceof ViewGroup ? findEdit((ViewGroup) child) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void layersOpenTheProductsWhichFiltersAndKeywordNarrow() throws Exception {
        products = open();
        assertTrue(listShows("大理州旅游图", "昆明市旅游交通图", "云南省行政区划图", "昆明市行政区划图", "云南省地势图", "曲靖市地形图"));
        View row = list().getChildAt(0);
        assertEquals("发布时间：2024-04-22", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        // The first row carries three labels.
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.flLabels)).getChildCount());
        // The image loads asynchronously, so it is waited for.
        assertTrue(AppDriver.waitFor(() -> ((ImageView) list().getChildAt(0).findViewById(R.id.ivImg)).getDrawable() != null));

        // Filters combine: the region leaves two rows and the keyword one. Clearing the keyword
        // and then picking the year leaves the other row.
        pick(0, "昆明市");
        assertTrue(listShows("昆明市旅游交通图", "昆明市行政区划图"));
        search("行政");
        assertTrue(listShows("昆明市行政区划图"));
        search("");
        pick(1, "2024");
        assertTrue(listShows("昆明市旅游交通图"));
        // Adding the map-type filter to region and year matches nothing, so the empty view shows.
        pick(2, "地形图");
        assertTrue(AppDriver.waitFor(() -> products.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE));
        // Resetting region and year keeps the type filter, which matches two maps.
        pick(0, "全部区域");
        pick(1, "全部年份");
        assertTrue(listShows("云南省地势图", "曲靖市地形图"));
    }

    /** One touch event with a finger at each (x, y) pair. */
    private static void send(View view, int action, float... xy) {
        // Values are read as x, y pairs, so four values make two fingers with pointer ids 0 and 1.
        // An odd last value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal. The trailing arguments give no meta or button state,
        // precision 1, and device, edge flags, source and flags of 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch because obtain takes it from a pool.
        event.recycle();
    }

    private static float[] matrix(ImageView view) {
        // The nine values of the 3×3 matrix, indexed by Matrix's constants such as MSCALE_X and
        // MTRANS_X.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void aRowOpensItsImageToZoomDragDownloadAndShare() throws Exception {
        products = open();
        assertTrue(listShows("大理州旅游图", "昆明市旅游交通图", "云南省行政区划图", "昆明市行政区划图", "云南省地势图", "曲靖市地形图"));
        // Row 2 is the third map in the list, and its title is checked in the viewer.
        list().getChildAt(2).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof MapImageDialog);
        assertEquals("云南省行政区划图", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        ImageView image = viewer.findViewById(R.id.ivImg);
        // Both the image and the layout are waited for, since the gesture coordinates use the
        // view's size.
        assertTrue(AppDriver.waitFor(() -> image.getDrawable() != null && image.getWidth() > 0));

        // The scale after fitting is the baseline for the pinch.
        float fit = matrix(image)[Matrix.MSCALE_X];
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        // Shifted into the action's pointer-index bits, this marks pointer 1 as the one going down
        // or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        send(image, MotionEvent.ACTION_DOWN, x - 100, y);
        send(image, MotionEvent.ACTION_POINTER_DOWN | second, x - 100, y, x + 100, y);
        // Each finger moves 20, 40 then 60 px outward, so the gap grows from 200 to 320 px, a
        // ratio of 1.6. The check only asks for more than 1.2.
        for (int d = 20; d <= 60; d += 20) send(image, MotionEvent.ACTION_MOVE, x - 100 - d, y, x + 100 + d, y);
        send(image, MotionEvent.ACTION_POINTER_UP | second, x - 160, y, x + 160, y);
        send(image, MotionEvent.ACTION_UP, x - 160, y);
        assertTrue(matrix(image)[Matrix.MSCALE_X] > fit * 1.2f);

        // One finger dragged 60 px to the right should shift the translation by 60, within 1 px.
        float left = matrix(image)[Matrix.MTRANS_X];
        send(image, MotionEvent.ACTION_DOWN, x, y);
        for (int d = 20; d <= 60; d += 20) send(image, MotionEvent.ACTION_MOVE, x + d, y);
        send(image, MotionEvent.ACTION_UP, x + 60, y);
        assertEquals(left + 60, matrix(image)[Matrix.MTRANS_X], 1);

        viewer.findViewById(R.id.ivDownload).performClick();
        // The file name expected for this map, in the app's external Pictures directory.
        File saved = new File(products.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "yunnan-admin.png");
        // String.valueOf keeps the check false rather than throwing while no toast has shown.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("已保存到：" + saved.getPath())));
        assertTrue(saved.length() > 0);

        viewer.findViewById(R.id.ivShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void aFailedRequestAndNoMatchShowTheEmptyView() throws Exception {
        products = open();
        assertTrue(listShows("大理州旅游图", "昆明市旅游交通图", "云南省行政区划图", "昆明市行政区划图", "云南省地势图", "曲靖市地形图"));
        View empty = products.findViewById(R.id.emptyView);
        // The property changes before resetDataSource, so the client rebuilt for the next request
        // uses the unreachable address.
        System.setProperty("onlinemap.server", "http://127.0.0.1:1"); // nothing listens there
        resetDataSource();
        try {
            search("行政");
            // A failed search empties the list and shows the empty view.
            assertTrue(AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE && list().getAdapter().getItemCount() == 0));
        } finally {
            // Restored to the test server's base URL and rebuilt even when the check fails, so
            // later requests in this test reach that server.
            System.setProperty("onlinemap.server", AppDriver.server().baseUrl());
            resetDataSource();
        }
        search("行政");
        assertTrue(listShows("云南省行政区划图", "昆明市行政区划图"));
        assertEquals(View.GONE, empty.getVisibility());
        // A keyword with no match shows the empty view as well.
        search("无此地图");
        assertTrue(AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE));
    }

    /** The app's API client is made once; the next call makes it anew from the server setting. */
    private static void resetDataSource() throws ReflectiveOperationException {
        // The private static field named instance is cleared through reflection.
        Field field = TdtDataSource.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
