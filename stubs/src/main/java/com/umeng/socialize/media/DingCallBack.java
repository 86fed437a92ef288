/* Stand-in for the Umeng share SDK's DingCallBack: the activity DingTalk returns to after a share. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shares go through Android's chooser here, so DingTalk has no result to hand back: the page closes.
 */
public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
