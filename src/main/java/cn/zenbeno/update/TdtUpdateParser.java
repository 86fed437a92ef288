/*
 * Turns the update server's JSON into the update library's UpdateEntity. It parses the JSON into
 * AppUpdateResult and compares the remote version with BuildConfig.VERSION_NAME segment by
 * segment. It then copies the version name, content, force flag, download URL and size into the
 * entity. Both parseJson overloads use the same synchronous routine.
 */
package cn.zenbeno.update;

import android.text.TextUtils;
import android.util.Log;

import cn.syvotia.onlinemap.BuildConfig;
import cn.syvotia.onlinemap.utils.JsonUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class TdtUpdateParser implements IUpdateParser {
    private static final String TAG = "TdtUpdateParser";

    @Override
    public UpdateEntity parseJson(String json) {
        return getParseResult(json);
    }

    private UpdateEntity getParseResult(String json) {
        AppUpdateResult result = JsonUtils.getInstance().fromJson(json, AppUpdateResult.class);
        UpdateEntity updateEntity = new UpdateEntity();
        // Every entity is marked not ignorable and auto-install. When the JSON yields no result,
        // this bare entity is returned without hasUpdate being set.
        updateEntity.setIsIgnorable(false).setIsAutoInstall(true);
        if (result != null) {
            //与当前版本号比较
            //比较：2.0.3，2.0.4
            boolean hasNewVersion = false;
            // A remote version without a dot, such as "3", leaves remoteVersion null, so the loop
            // is skipped and hasNewVersion stays false.
            String[] remoteVersion = result.getVersion().contains(".")
                    ? result.getVersion().split("\\.")
                    : null;
            String[] currentVersion = BuildConfig.VERSION_NAME.split("\\.");

            if (remoteVersion != null) {
                for (int i = 0; i < remoteVersion.length && i < currentVersion.length; i++) {
                    int remote = Integer.parseInt(remoteVersion[i]);
                    int current = Integer.parseInt(currentVersion[i]);
                    if (remote > current) {
                        hasNewVersion = true;
                        break;
                    } else if (remote < current) {
                        break;
                    }
                }
            }

            updateEntity.setHasUpdate(hasNewVersion)
                    .setVersionName(result.getVersion())
                    .setUpdateContent(result.getContent())
                    .setForce(TextUtils.equals(result.getForceUpdate(), "1"))
                    .setDownloadUrl(result.getUrl());
            if (result.getSize() != null) {
                try {
                    double d = Double.parseDouble(result.getSize());
                    // The size text is read as a decimal, multiplied by 1024 and truncated, so
                    // "12.5" becomes 12800. Text that fails to parse is logged, and the size is
                    // left unset.
                    updateEntity.setSize((long) (d * 1024));
                } catch (Exception e) {
                    Log.e(TAG, "解析文件大小报错: ", e);
                }
            }
        }

        return updateEntity;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) {
        callback.onParseResult(getParseResult(json));
    }

    @Override
    public boolean isAsyncParser() {
        // Reports the parser as synchronous; the callback overload just passes on the same
        // synchronously built entity.
        return false;
    }
}
