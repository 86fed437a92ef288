/* Stand-in for the XUpdate SDK's OnFileDownloadListener: progress of the update download. */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** @param progress part done, 0..1; @param total size in bytes, or 0 when unknown */
    void onProgress(float progress, long total);

    /** @return true to go on and install the file when the entity asks for auto install */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
