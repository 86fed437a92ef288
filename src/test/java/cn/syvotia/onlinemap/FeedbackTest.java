/*
 * Tests the message-report screen reached from the map toolbar: paged loading, pull-to-refresh,
 * posting a message and the failure toasts. Each test opens the screen through open, then polls
 * with until. until advances the main looper's clock so the refresh layout's animations and
 * callbacks finish between checks. Rows are read through row and text, and form input goes through
 * fill and tap. The failure test points the onlinemap.server property at an unreachable address
 * and clears TdtDataSource's singleton with resetDataSource, then restores both in finally so
 * later requests reach the configured server again.
 */
package cn.syvotia.onlinemap;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.syvotia.onlinemap.data.TdtDataSource;
import cn.syvotia.onlinemap.messagereport.MessageReportActivity;
import cn.syvotia.onlinemap.ui.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback: the toolbar's 留言反馈 lists the messages from the server and sends new ones.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void toolbarOpensTheMessagesPageByPageWithReplies() throws Exception {
        MessageReportActivity page = open(AppDriver.startMap());
        RecyclerView list = page.findViewById(R.id.rvList);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The first page holds ten rows. Waiting for RefreshState.None as well makes sure the
        // loading animation has ended before the next gesture starts.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None));
        View row = row(list, "标绘导出");
        assertEquals("卫先生", text(row, R.id.tvName));
        assertEquals("2024年06月01日", text(row, R.id.tvTime));
        assertEquals("标绘的线路能不能导出来？", text(row, R.id.tvContent));
        assertEquals("客服", text(row, R.id.tvReportName));
        assertEquals("2024年06月03日", text(row, R.id.tvReportTime));
        assertEquals("感谢建议，已记录。", text(row, R.id.tvReportContent));

        assertTrue(refresh.autoLoadMore()); // pulled up at the end of the list
        // More than ten means the next page was appended to the first, not swapped for it.
        assertTrue(until(() -> list.getAdapter().getItemCount() > 10 && refresh.getState() == RefreshState.None));
        assertFalse(refresh.autoLoadMore()); // all the server has are shown

        assertTrue(refresh.autoRefresh()); // pulled down
        // A refresh drops the appended rows and starts again from the first page, so the count
        // returns to exactly ten.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None));
    }

    @Test
    public void aValidMessageIsPostedAndListedAndAnEmptyFieldSendsNothing() throws Exception {
        MessageReportActivity page = open(AppDriver.startMap());
        RecyclerView list = page.findViewById(R.id.rvList);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None));
        page.findViewById(R.id.fbAdd).performClick();
        AppDriver.idle();
        View submit = page.findViewById(R.id.btnSubmit);

        // An empty name keeps the submit button disabled, and the hint shows which field is
        // missing.
        fill(page, "", "13812345678", "liu@163.com", "路网更新", "希望尽快更新新建的高速公路。");
        assertFalse(submit.isEnabled());
        assertEquals("请输入姓名", ((EditText) page.findViewById(R.id.etName)).getHint().toString());
        tap(submit);
        // A phone number of ten digits also keeps the button disabled.
        fill(page, "刘先生", "1381234567", "liu@163.com", "路网更新", "希望尽快更新新建的高速公路。");
        assertFalse(submit.isEnabled());
        // tap goes through touch dispatch, unlike performClick, so a disabled button swallows it
        // and no request is made.
        tap(submit);
        // Only ten tries here, because the expected outcome is that the condition never becomes
        // true, and each try costs time.
        assertFalse(until(() -> ShadowToast.shownToastCount() > 0, 10)); // nothing was sent

        fill(page, "刘先生", "13812345678", "liu@163.com", "路网更新", "希望尽快更新新建的高速公路。");
        assertTrue(submit.isEnabled());
        tap(submit);
        assertTrue(until(() -> "留言成功，请等待回复!".equals(ShadowToast.getTextOfLatestToast())));
        // The list becomes visible again once the form closes, and the posted message appears as a
        // row of its own.
        assertTrue(until(() -> list.isShown() && row(list, "路网更新") != null));
        assertEquals("刘先生", text(row(list, "路网更新"), R.id.tvName));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fbAdd).getVisibility());
    }

    @Test
    public void failedRequestsEndTheLoadingWithTheirToast() throws Exception {
        MainActivity main = AppDriver.startMap();
        // The current setting is kept so it can be put back afterwards.
        String server = System.getProperty("onlinemap.server");
        try {
            System.setProperty("onlinemap.server", "http://127.0.0.1:1"); // nothing listens there
            // Clearing the singleton and then calling getInstance builds the client while the
            // unreachable address is set. The setting can be restored at once because the client
            // built here is the one the screen uses.
            resetDataSource();
            TdtDataSource.getInstance();
            System.setProperty("onlinemap.server", server);
            MessageReportActivity page = open(main);
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            // The toast alone would not show that the layout stopped loading, so its state is
            // checked as well.
            assertTrue(until(() -> "请求数据失败!".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(until(() -> refresh.getState() == RefreshState.None));

            page.findViewById(R.id.fbAdd).performClick();
            AppDriver.idle();
            fill(page, "刘先生", "13812345678", "liu@163.com", "路网更新", "希望尽快更新新建的高速公路。");
            tap(page.findViewById(R.id.btnSubmit));
            assertTrue(until(() -> "数据提交失败!".equals(ShadowToast.getTextOfLatestToast())));
            // A failed submit leaves the form on screen.
            assertTrue(page.findViewById(R.id.btnSubmit).isShown());
        } finally {
            System.setProperty("onlinemap.server", server);
            // Clearing again makes the next getInstance build a client for the restored setting.
            resetDataSource();
        }
    }

    /**
     * Up to 100 tries, which is about ten seconds of looper time plus five seconds of real sleep.
     */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        return until(condition, 100);
    }

    /** AppDriver.waitFor that also lets the clock run, for the refresh layout's animations. */
    private static boolean until(BooleanSupplier condition, int tries) throws InterruptedException {
        // Each try first runs 100 ms of the main looper's clock, then checks the condition, then
        // sleeps 50 ms of real time so replies produced off the main thread can arrive.
        for (int i = 0; i < tries; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Clicks the toolbar entry and takes the activity it started; the test fails if none was
     * started.
     */
    private static MessageReportActivity open(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.toolbarMessageReport).performClick();
        MessageReportActivity page = AppDriver.next(main, MessageReportActivity.class);
        assertNotNull(page);
        return page;
    }

    /**
     * Sets all five fields, then idles so anything reacting to the text, such as the submit
     * button's enabled state, has settled.
     */
    private static void fill(MessageReportActivity page, String name, String phone, String email, String title,
                             String content) {
        ((EditText) page.findViewById(R.id.etName)).setText(name);
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) page.findViewById(R.id.etEmail)).setText(email);
        ((EditText) page.findViewById(R.id.etTitle)).setText(title);
        ((EditText) page.findViewById(R.id.etContent)).setText(content);
        AppDriver.idle();
    }

    /** A finger's tap: a disabled view takes it without clicking. */
    private static void tap(View view) {
        // Both events share the down time, and the up comes 50 ms later at the same point (1, 1)
        // inside the view. On an enabled view this counts as a click.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle();
    }

    /** The shown row whose title is the given one. */
    private static View row(RecyclerView list, String title) {
        // Only rows currently attached to the RecyclerView are searched, so a row out of sight
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tvTitle))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Throws if the row has no view with that id or if that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next TdtDataSource.getInstance() builds its client anew, with the server setting of then. */
    private static void resetDataSource() throws ReflectiveOperationException {
        // The private static field named instance is cleared through reflection.
        Field field = TdtDataSource.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
