package cn.syvotia.onlinemap;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.syvotia.onlinemap.app.data.TdtYnDatabase;
import cn.syvotia.onlinemap.ui.MainActivity;
import cn.syvotia.onlinemap.ui.SplashActivity;
import cn.syvotia.onlinemap.ui.main.HomeFragment;
import cn.syvotia.onlinemap.web.WebJsClient;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user and the map page would: starts it from the launcher, plays the
 * page's side through the 'native' interface, and reads the scripts the app evaluates.
 */
public final class AppDriver {

    /**
     * Made lazily by server() and kept for the whole run.
     */
    private static StandInServer server;

    private AppDriver() {
    }

    /**
     * The stand-in for the app's servers, one for the whole run, and the setting that points the
     * app at it. The app keeps its API clients once made, so this comes before any start.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, which baseUrl carries.
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Set only when the server is first made. A test that changes this property must
            // restore it.
            System.setProperty("onlinemap.server", server.baseUrl());
        }
        return server;
    }

    /** Starts SplashActivity as a launcher does. */
    public static SplashActivity launch() {
        server();
        // Reset before SplashActivity is built, so the app starts on a new database.
        resetDatabase();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return splash;
    }

    /** Waits for the next activity the app starts of the given type and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Up to 60 polls 50 ms apart, about 3 s, then null. Activities of other types are taken
        // off the queue and skipped.
        for (int i = 0; i < 60; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                T activity = Robolectric.buildActivity(type, intent).setup().get();
                idle();
                return activity;
            }
            // Sleeps only when nothing was started, so other queued activities are drained at
            // once.
            if (intent == null) {
                TimeUnit.MILLISECONDS.sleep(50);
                idle();
            }
        }
        return null;
    }

    /** A second start of the app, with the privacy dialog already agreed to: the map screen. */
    public static MainActivity startMap() throws InterruptedException {
        // The key must match the one the app reads, or the privacy dialog shows again.
        MMKV.defaultMMKV().putBoolean("firstStart_2.0.0", false);
        MainActivity main = next(launch(), MainActivity.class);
        pageLoaded(main);
        return main;
    }

    public static HomeFragment home(FragmentActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("main");
    }

    public static android.webkit.WebView page(Activity main) {
        WebView web = main.findViewById(R.id.webView);
        // Robolectric's shadows work on the platform WebView, so the view underneath is cast to
        // it.
        return (android.webkit.WebView) web.getView();
    }

    /** The page finished loading and said initComplete. */
    public static void pageLoaded(Activity main) {
        WebView web = main.findViewById(R.id.webView);
        // No page loads under Robolectric, so the client is told by hand that it finished.
        web.getWebViewClient().onPageFinished(web, "file:///android_asset/web/index.html");
        fromPage(main, "initComplete", "\"ok\"");
    }

    /** The page calls native.invoke({method, data}); data is JSON text. */
    public static void fromPage(Activity main, String method, String data) {
        WebJsClient.AndroidNative nativeSide =
                (WebJsClient.AndroidNative) shadowOf(page(main)).getJavascriptInterface("native");
        // data goes in unquoted and must already be JSON: a string needs its own quotes, as in
        // "\"ok\"".
        nativeSide.invoke("{\"method\":\"" + method + "\",\"data\":" + data + "}");
        idle();
    }

    /** The last script the app evaluated on the page. */
    public static String lastScript(Activity main) {
        // Idling first lets scripts posted to the main looper run.
        idle();
        ShadowWebView shadow = shadowOf(page(main));
        return shadow.getLastEvaluatedJavascript();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the app's background work (requests, database) finish until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about 5 s. Returns false rather than throwing, so callers
        // assert on it.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            TimeUnit.MILLISECONDS.sleep(50);
        }
        return false;
    }

    /** Runs a Kotlin suspend function to its end. */
    public static <T> T await(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> call)
            throws InterruptedException {
        // runBlocking holds this thread until the suspend call ends.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    /**
     * Each test gets the app's database anew, as a new install would. It is opened here, on this
     * test's files, before an earlier test's unfinished downloads can open it on theirs.
     */
    public static void resetDatabase() {
        try {
            // Clearing INSTANCE makes getDatabase build a new database.
            Field field = TdtYnDatabase.class.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            field.set(null, null);
            TdtYnDatabase.getDatabase(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
