/* Stand-in for the Umeng share SDK's UMVideo: a video address to share. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMedia {
    public UMVideo(String url) {
        super(url);
    }
}
