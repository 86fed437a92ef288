/*
 * Holds the content to share (type, title, description and content text or path) and makes it
 * Parcelable so it can be passed between Android components. The getters replace null fields with
 * fixed default strings, and the share type starts as WEB_LINK. writeToParcel writes the raw
 * fields, so a null stays null across a parcel and the defaults are applied again on read. The
 * parcel layout is the type's ordinal as an int, then title, description and content.
 * readFromParcel and the Parcel constructor must read them in that same order.
 */
package cn.syvotia.onlinemap.widget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareContent implements Parcelable {
    private ShareType shareType = ShareType.WEB_LINK;
    private String title;                   //标题
    private String description;             //描述
    private String content;                 //分享的内容，可以是文本，图片和视频的路径

    public ShareContent(String content) {
        this.content = content;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public String getContent() {
        // A null content falls back to a fixed default link, so callers never receive null here.
        return content == null ? "https://mapportal.example" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title == null ? "天地图·云南移动端" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description == null ? "来自天地图·云南移动端的分享" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by ordinal, with -1 marking a null type. Reordering the ShareType
        // constants would change the meaning of already parceled values.
        dest.writeInt(this.shareType == null ? -1 : this.shareType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.content);
    }

    /**
     * Overwrites this existing instance in place, reading fields in exactly the order
     * writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        int tmpShareType = source.readInt();
        // The ordinal maps back through values(), so for example 2 becomes WEB_LINK and -1 becomes
        // null.
        this.shareType = tmpShareType == -1 ? null : ShareType.values()[tmpShareType];
        this.title = source.readString();
        this.description = source.readString();
        this.content = source.readString();
    }

    protected ShareContent(Parcel in) {
        int tmpShareType = in.readInt();
        this.shareType = tmpShareType == -1 ? null : ShareType.values()[tmpShareType];
        this.title = in.readString();
        this.description = in.readString();
        this.content = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ShareContent> CREATOR = new Parcelable.Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
