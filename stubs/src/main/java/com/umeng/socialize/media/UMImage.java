/* Stand-in for the Umeng share SDK's UMImage: an image address (url or path) to share. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMedia {
    public UMImage(Context context, String url) {
        super(url);
    }
}
