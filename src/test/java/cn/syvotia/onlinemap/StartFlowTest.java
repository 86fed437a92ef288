/*
 * Drives the app's start in Robolectric: each test launches the splash screen, finds the privacy
 * dialog through ShadowDialog, acts on it, and then checks which screen follows and what it
 * loaded. The agree test relies on the MMKV flag written by the first launch to keep the dialog
 * from appearing on a second launch in the same test. The decline test checks the opposite:
 * nothing is saved, so the next launch asks again. The last test builds the map activity directly
 * and recreates it to check that the fragments and the web page survive.
 */
package cn.syvotia.onlinemap;

import android.app.Dialog;
import android.view.View;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.ui.SplashActivity;
import cn.syvotia.onlinemap.ui.WebViewActivity;
import cn.syvotia.onlinemap.ui.main.HomeFragment;
import cn.syvotia.onlinemap.widget.dialog.PrivacyDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: splash, the privacy dialog on first start, the map after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void firstStartAgreedOpensTheMapPageAndSecondStartSkipsTheDialog() throws Exception {
        SplashActivity splash = AppDriver.launch();
        // getLatestDialog gives the dialog most recently shown in this test, so the launch must
        // have shown the privacy dialog last.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tvAgree).performClick();
        MainActivity main = AppDriver.next(splash, MainActivity.class);
        assertNotNull(main);
        assertTrue(splash.isFinishing());
        // The default of true makes this fail both when the key was never written and when it
        // still holds true, so agreeing must have stored false.
        assertFalse(MMKV.defaultMMKV().getBoolean("firstStart_2.0.0", true));
        assertEquals("file:///android_asset/web/index.html",
                shadowOf(AppDriver.page(main)).getLastLoadedUrl());
        // The page also needs the "native" JavaScript interface, so a page that loads without it
        // still fails.
        assertNotNull(shadowOf(AppDriver.page(main)).getJavascriptInterface("native"));

        SplashActivity second = AppDriver.launch();
        // getShownDialogs keeps every dialog shown during the test, including the first launch's,
        // so a count of one means the second launch showed no privacy dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count());
        assertNotNull(AppDriver.next(second, MainActivity.class));
    }

    @Test
    public void declineClosesTheAppAndTheNextStartAsksAgain() throws Exception {
        SplashActivity splash = AppDriver.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tvIgnore).performClick();
        assertTrue(splash.isFinishing());
        // A null here means declining started no activity from the splash screen, so the map never
        // opens.
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppDriver.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        // The reference check proves the second launch built a new dialog instead of finding the
        // old one still showing.
        assertTrue(ShadowDialog.getLatestDialog() != privacy && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dialogLinksOpenTheAgreementPages() throws Exception {
        SplashActivity splash = AppDriver.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        android.widget.TextView text = privacy.findViewById(R.id.tvPrivacy);
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) text.getText())
                .getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The link order matters: the second span (index 1) must open the privacy policy page that
        // is asserted below.
        assertEquals(2, links.length);
        links[1].onClick(text);
        WebViewActivity page = AppDriver.next(splash, WebViewActivity.class);
        android.webkit.WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/web/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.ivLeft).performClick();
        assertTrue(page.isFinishing());
        // Closing the agreement page must leave the dialog open behind it, so the user returns to
        // the choice without having made one.
        assertTrue(privacy.isShowing());
    }

    @Test
    public void aRecreatedMapScreenKeepsOneWorkingMapThatOpensAbout() throws Exception {
        AppDriver.server();
        AppDriver.resetDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity. A count of exactly one HomeFragment below
        // shows that the rebuild did not stack a second map on top of the restored one.
        MainActivity main = controller.recreate().get();
        AppDriver.idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
        assertNotNull(shadowOf(AppDriver.page(main)).getJavascriptInterface("native"));
        assertEquals("file:///android_asset/web/index.html", shadowOf(AppDriver.page(main)).getLastLoadedUrl());

        main.findViewById(R.id.tvAbout).performClick();
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("about").isVisible());
    }
}
