/* Stand-in for the hjq ToastUtils library: shows android.widget.Toast on the main thread. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread, using the Application given to {@link #init}.
 */
public final class ToastUtils {
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Keeps the Application used for every toast; the Application calls this in onCreate.
     */
    public static void init(Application app) {
        application = app;
    }

    public static void show(int id) {
        show(app().getText(id));
    }

    public static void show(CharSequence text) {
        Application application = app();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }

    private static Application app() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) was not called");
        }
        return application;
    }
}
