/* Stand-in for the XUpdate SDK's DefaultUpdateChecker: hooks around an update check. */
package com.xuexiang.xupdate.proxy.impl;

import android.util.Log;

/**
 * Hooks called by the update check on the main thread; subclasses override what they need.
 */
public class DefaultUpdateChecker {

    /** Before the request is sent. */
    public void onBeforeCheck() {
    }

    /** After the server answered or the request failed. */
    public void onAfterCheck() {
    }

    /** The reply says there is no newer version (or it is an ignored one). */
    public void noNewVersion(Throwable throwable) {
        Log.i("XUpdate", "no new version");
    }
}
