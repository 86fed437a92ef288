package cn.zenbeno.citypicker.api;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each HTTP call to logcat with as much detail as its level asks for.
 */
public class OkHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    /**
     * At most this many response body bytes are logged.
     */
    private static final long MAX_BODY_LOG = 64 * 1024;

    public enum Level {
        /**
         * Nothing.
         */
        NONE,
        /**
         * Request and response lines.
         */
        BASIC,
        /**
         * The lines and the headers.
         */
        HEADERS,
        /**
         * The lines, the headers and the bodies.
         */
        BODY
    }

    private volatile Level level = Level.NONE;

    public OkHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The volatile field is read once, so one call logs at one level even if setLevel runs
        // meanwhile.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // HEADERS and BODY both log headers. Only BODY also logs bodies.
        boolean headers = level != Level.BASIC;
        boolean bodies = level == Level.BODY;

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (headers) Log.d(TAG, request.headers().toString());
        if (bodies && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // The request body is read as UTF-8 whatever its content type.
            Log.d(TAG, buffer.readUtf8());
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers only the rest of the chain, not the request logging above.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (headers) Log.d(TAG, response.headers().toString());
        if (bodies && response.body() != null) {
            // peekBody copies at most MAX_BODY_LOG bytes and leaves the response body unread for
            // the caller.
            Log.d(TAG, response.peekBody(MAX_BODY_LOG).string());
        }
        return response;
    }
}
