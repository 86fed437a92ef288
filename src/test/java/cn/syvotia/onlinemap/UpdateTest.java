/*
 * Checks the update flow against the local server, which reports version 2.0.1 unless a test
 * changes it. Starting the map screen runs the check, and a newer version must show a
 * non-cancelable AlertDialog. Agreeing downloads the file into external files and starts an
 * install intent through the FileProvider. Tests that set another version restore 2.0.1 in
 * finally, because the server state outlives a single test.
 */
package cn.syvotia.onlinemap;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import cn.syvotia.onlinemap.ui.MainActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check MainActivity runs at start and About runs on its 更新版本 row; the server says 2.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void startFindsTheNewerVersionAndShowsItsDialog() throws Exception {
        AppDriver.startMap();
        AlertDialog dialog = prompt();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("是否升级到2.0.1版本？", shadow.getTitle().toString());
        String message = shadow.getMessage().toString();
        // Only the start and end are fixed, because the size between them is computed from the
        // served file's length.
        assertTrue(message, message.startsWith("新版本大小："));
        assertTrue(message, message.endsWith("\n\n1. 地图产品支持按年份筛选\n2. 修复已知问题"));
        // Not cancelable, so back or an outside tap cannot dismiss the prompt; only its buttons
        // can.
        assertFalse(shadow.isCancelable());
        assertEquals("升级", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void agreeingDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        MainActivity main = AppDriver.startMap();
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand the found intent back out, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // assertEquals on the whole flag set means that any extra flag fails the test, not only a
        // missing one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        // The path segment external_files maps to getExternalFilesDir(null), which is where the
        // download is read back from below.
        assertEquals(Uri.parse("content://cn.syvotia.onlinemap.fileprovider/external_files/onlinemap-2.0.1.apk"),
                install.getData());
        byte[] served;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/files/onlinemap-2.0.1.apk")) {
            served = in.readAllBytes();
        }
        // A byte-for-byte comparison with the resource the server sends catches a truncated or
        // altered download.
        assertArrayEquals(served, Files.readAllBytes(new File(main.getExternalFilesDir(null), "onlinemap-2.0.1.apk").toPath()));
    }

    @Test
    public void sameVersionStaysSilentAtStartAndAboutSaysSo() throws Exception {
        AppDriver.server().setUpdateVersion("2.0.0");
        try {
            MainActivity main = AppDriver.startMap();
            // Waiting for the noNewVersion log under tag "TAG" ensures the check has answered.
            // Without it, the null checks below could pass before any reply arrived.
            assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream()
                    .anyMatch(log -> log.msg.startsWith("noNewVersion"))));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // No toast at start: the automatic check stays silent, unlike the manual one tested
            // next.
            assertNull(ShadowToast.getTextOfLatestToast());

            main.findViewById(R.id.tvAbout).performClick();
            AppDriver.idle();
            main.findViewById(R.id.aLNewVersions).performClick();
            // The manual check from About's row reports the outcome as a toast, and still shows no
            // dialog.
            assertTrue(AppDriver.waitFor(() -> "未发现新版本!".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            AppDriver.server().setUpdateVersion("2.0.1");
        }
    }

    @Test
    public void aVersionBelowTheInstalledOneStaysSilent() throws Exception {
        AppDriver.server().setUpdateVersion("1.9.9");
        try {
            AppDriver.startMap();
            assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream()
                    .anyMatch(log -> log.msg.startsWith("noNewVersion"))));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            AppDriver.server().setUpdateVersion("2.0.1");
        }
    }

    /** The update dialog, once the start's check has its answer. */
    private static AlertDialog prompt() throws InterruptedException {
        // assertTrue turns a wait that ends without a dialog into a test failure here, instead of
        // a null dialog later.
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
