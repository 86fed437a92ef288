/*
 * Runs the app's launch path twice in one Robolectric test and saves a PNG of each screen it
 * reaches. The first pass launches SplashActivity, follows every privacy-dialog link into
 * WebViewActivity, then agrees and opens MainActivity. The second pass relaunches and polls until
 * splash starts MainActivity by itself. No activity is started for real: each step takes the
 * Intent the previous activity queued and open builds the next activity from it. Each helper idles
 * the main looper so posted work has run before the caller reads views.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.ui.SplashActivity;
import cn.syvotia.onlinemap.ui.WebViewActivity;
import cn.syvotia.onlinemap.web.WebJsClient;
import cn.syvotia.onlinemap.widget.dialog.PrivacyDialog;
import com.tencent.smtt.sdk.WebView;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start, run in Robolectric as a launcher would start it (mvn test -Pstart): the
 * stand-in server comes up first, then SplashActivity. A picture of each screen it reaches is
 * saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the system property port and falls back to 8765 when it is
        // absent or not an integer. The base URL is published before the first launch, so anything
        // reading onlinemap.server during start already sees it.
        StandInServer server = StandInServer.start(Integer.getInteger("port", 8765));
        System.setProperty("onlinemap.server", server.baseUrl());
        try {
            // first start: splash, then the privacy dialog
            Activity splash = launch();
            shot(splash.getWindow().getDecorView(), "1-splash");
            // This is the latest dialog Robolectric saw shown; if none was shown it is null and
            // the next line throws.
            Dialog privacy = ShadowDialog.getLatestDialog();
            shot(privacy.getWindow().getDecorView(), "2-privacy-dialog");
            // the dialog's two links
            TextView text = privacy.findViewById(R.id.tvPrivacy);
            ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            for (int i = 0; i < links.length; i++) {
                // Each click is expected to start an activity from splash. getNextStartedActivity
                // removes that Intent from the queue, so the next round sees only what the next
                // link started. A link that starts nothing passes null to open, which throws.
                links[i].onClick(text);
                Activity page = open(WebViewActivity.class, shadowOf(splash).getNextStartedActivity());
                shot(page.getWindow().getDecorView(), "3-link-" + (i + 1));
            }
            // agreeing opens the map
            privacy.findViewById(R.id.tvAgree).performClick();
            // The loop above took all the link Intents, so the next queued Intent is the one the
            // agree click started.
            Activity main = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
            playPage(main);
            shot(main.getWindow().getDecorView(), "4-map");

            // second start: no dialog, the map after the splash wait
            splash = launch();
            System.out.println("second start shows the privacy dialog: "
                    + (ShadowDialog.getLatestDialog() instanceof PrivacyDialog));
            Intent next = null;
            // Polls at most 50 rounds of 100 ms, about 5 s, and stops at the first Intent whose
            // class is MainActivity; Intents for any other class are dropped. If none arrives in
            // time, next keeps its last value and open uses it as is.
            for (int i = 0; i < 50 && (next == null || next.getComponent() == null
                    || !next.getComponent().getClassName().equals(MainActivity.class.getName())); i++) {
                TimeUnit.MILLISECONDS.sleep(100);
                shadowOf(getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            main = open(MainActivity.class, next);
            playPage(main);
            shot(main.getWindow().getDecorView(), "5-map-second-start");
        } finally {
            // Stops the server even when a step throws, so its port is freed.
            server.stop();
        }
    }

    private static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup() takes the activity through create, start, resume and visible; the idle after it
        // runs the tasks those callbacks posted.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        System.out.println("opened " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Robolectric runs no page script, so this plays the page's side: it finishes loading and
     * reports through the 'native' interface as web/index.html does.
     */
    private static void playPage(Activity main) {
        WebView web = main.findViewById(R.id.webView);
        web.getWebViewClient().onPageFinished(web, "file:///android_asset/web/index.html");
        // The cast holds only when getView() returns a platform WebView; shadowOf needs that type
        // to reach the registered interfaces.
        android.webkit.WebView page = (android.webkit.WebView) web.getView();
        WebJsClient.AndroidNative nativeSide =
                (WebJsClient.AndroidNative) shadowOf(page).getJavascriptInterface("native");
        nativeSide.invoke("{\"method\":\"initComplete\",\"data\":\"ok\"}");
        nativeSide.invoke("{\"method\":\"showMapTip\",\"data\":{\"level\":8,\"lng\":102.71,\"lat\":25.04}}");
        shadowOf(getMainLooper()).idle();
        System.out.println("page loaded " + shadowOf(page).getLastLoadedUrl());
    }

    private static void shot(View view, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Math.max keeps both sides at least 1 pixel, because createBitmap rejects a zero width or
        // height, as a view not yet laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ".png");
    }
}
