/* Stand-in for the Umeng share SDK's UMWeb: a web link to share. */
package com.umeng.socialize.media;

public class UMWeb extends BaseMedia {
    public UMWeb(String url) {
        super(url);
    }
}
