/* Stand-in for the XUpdate SDK's UpdateUtils: prompt text and the ignored version. */
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {
    private static final String KEY_IGNORE = "ignore_version";

    private UpdateUtils() {
    }

    /**
     * The download size (when known) followed by the update notes.
     */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity entity) {
        StringBuilder info = new StringBuilder();
        if (entity.getSize() > 0) {
            info.append("新版本大小：").append(Formatter.formatShortFileSize(context, entity.getSize()));
        }
        if (!TextUtils.isEmpty(entity.getUpdateContent())) {
            info.append(info.length() > 0 ? "\n\n" : "").append(entity.getUpdateContent());
        }
        return info.toString();
    }

    /** Remembers a version the user chose to skip. */
    public static void saveIgnoreVersion(Context context, String versionName) {
        prefs(context).edit().putString(KEY_IGNORE, versionName).apply();
    }

    public static boolean isIgnoreVersion(Context context, String versionName) {
        return versionName != null && versionName.equals(prefs(context).getString(KEY_IGNORE, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xupdate", Context.MODE_PRIVATE);
    }
}
