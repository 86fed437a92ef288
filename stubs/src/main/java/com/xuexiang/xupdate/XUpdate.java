/* Stand-in for the XUpdate SDK: checks an update url with OkHttp, hands the reply to the given parser and prompter,
   downloads the APK and installs it through the app's AppUtils.installApk. */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.syvotia.onlinemap.utils.AppUtils;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Entry point: {@code XUpdate.newBuild(context).updateUrl(url)...update()}. No set-up is needed.
 */
public final class XUpdate {
    private static final String TAG = "XUpdate";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XUpdate() {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /**
     * One update check: request, parse, then prompt or report "no new version".
     */
    public static final class Builder implements IUpdateProxy {
        private final Context context;
        private final PromptEntity promptEntity = new PromptEntity();
        private String updateUrl;
        private boolean isGet;
        private DefaultUpdateChecker checker = new DefaultUpdateChecker();
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** GET when true, otherwise an empty form POST. */
        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        public Builder updateChecker(DefaultUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /**
         * In this stub the width and height ratios are only stored in a PromptEntity that has no
         * getters, so a prompter cannot read them back. In XUpdate the PromptEntity exposes these
         * ratios and they size the prompt dialog.
         */
        public Builder promptHeightRatio(float ratio) {
            promptEntity.setHeightRatio(ratio);
            return this;
        }

        public Builder promptWidthRatio(float ratio) {
            promptEntity.setWidthRatio(ratio);
            return this;
        }

        /**
         * Sends the request on OkHttp's thread; everything after it runs on the main thread.
         */
        public void update() {
            checker.onBeforeCheck();
            Request.Builder request = new Request.Builder().url(updateUrl);
            if (!isGet) {
                request.post(new FormBody.Builder().build());
            }
            CLIENT.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    MAIN.post(() -> {
                        checker.onAfterCheck();
                        Log.e(TAG, "update check failed", e);
                    });
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String json = body.string();
                        MAIN.post(() -> {
                            checker.onAfterCheck();
                            parse(json);
                        });
                    }
                }
            });
        }

        private void parse(String json) {
            try {
                if (parser.isAsyncParser()) {
                    parser.parseJson(json, this::onParsed);
                } else {
                    onParsed(parser.parseJson(json));
                }
            } catch (Exception e) {
                Log.e(TAG, "update reply not understood", e);
            }
        }

        private void onParsed(UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()
                    || (entity.isIgnorable() && UpdateUtils.isIgnoreVersion(context, entity.getVersionName()))) {
                checker.noNewVersion(null);
            } else {
                prompter.showPrompt(entity, this, promptEntity);
            }
        }

        @Override
        public Context getContext() {
            return context;
        }

        /**
         * Fetches the download url into the app's external files dir (cache dir when there is none).
         */
        @Override
        public void startDownload(UpdateEntity entity, OnFileDownloadListener listener) {
            File dir = context.getExternalFilesDir(null);
            String name = Uri.parse(entity.getDownloadUrl()).getLastPathSegment();
            File file = new File(dir != null ? dir : context.getCacheDir(), name != null ? name : "update.apk");
            listener.onStart();
            CLIENT.newCall(new Request.Builder().url(entity.getDownloadUrl()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    MAIN.post(() -> listener.onError(e));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = body.contentLength() > 0 ? body.contentLength() : entity.getSize();
                        save(body.byteStream(), file, total, listener);
                        MAIN.post(() -> {
                            if (listener.onCompleted(file) && entity.isAutoInstall()) {
                                install(file, listener);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                }
            });
        }

        private static void save(InputStream in, File file, long total, OnFileDownloadListener listener)
                throws IOException {
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    float progress = total > 0 ? Math.min(1f, done / (float) total) : 0f;
                    if ((int) (progress * 100) != lastPercent) {
                        lastPercent = (int) (progress * 100);
                        MAIN.post(() -> listener.onProgress(progress, total));
                    }
                }
            }
        }

        /** Hands the APK to the system installer the way the app does it. */
        private void install(File file, OnFileDownloadListener listener) {
            try {
                AppUtils.installApk(context, file);
            } catch (RuntimeException e) {
                listener.onError(e);
            }
        }
    }
}
