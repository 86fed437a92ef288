/* Stand-in for the Umeng share SDK's media objects: common part of UMImage, UMVideo and UMWeb. */
package com.umeng.socialize.media;

/**
 * Shared content: its address (link, image or video) with a title and description.
 */
public abstract class BaseMedia {
    private final String url;
    private String title;
    private String description;

    BaseMedia(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
