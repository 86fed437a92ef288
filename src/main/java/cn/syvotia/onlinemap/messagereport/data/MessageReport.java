/*
 * Holds one feedback message with its author, title, content and creation time, plus the
 * responder, reply text and reply time. The object can be carried across a Parcel. writeToParcel
 * and readFromParcel must handle the fields in the same order. The Parcel constructor that CREATOR
 * calls simply runs readFromParcel on a new instance.
 */
package cn.syvotia.onlinemap.messagereport.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.onlinemap.data.BaseEntity;

import java.util.Date;

/**
 * One feedback message and the reply to it.
 */
public class MessageReport extends BaseEntity {
    private String creationName;
    private Date creationTime;
    private String creationTitle;
    private String creationContent;
    private String responder;
    private Date replyDate;
    private String replyText;

    public String getCreationName() {
        return creationName;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public String getCreationTitle() {
        return creationTitle;
    }

    public String getCreationContent() {
        return creationContent;
    }

    public String getResponder() {
        return responder;
    }

    public Date getReplyDate() {
        return replyDate;
    }

    public String getReplyText() {
        return replyText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Dates travel as milliseconds, -1 standing for null; readFromParcel reads this order.
        dest.writeString(this.creationName);
        // A Date whose getTime() is exactly -1 is written the same way as null, so it comes back
        // as null.
        dest.writeLong(this.creationTime == null ? -1 : this.creationTime.getTime());
        dest.writeString(this.creationTitle);
        dest.writeString(this.creationContent);
        dest.writeString(this.responder);
        dest.writeLong(this.replyDate == null ? -1 : this.replyDate.getTime());
        dest.writeString(this.replyText);
    }

    @Override
    public void readFromParcel(Parcel source) {
        this.creationName = source.readString();
        // One long variable is reused for both dates. Each readLong must sit directly after the
        // string read before it, matching the write order.
        long time = source.readLong();
        this.creationTime = time == -1 ? null : new Date(time);
        this.creationTitle = source.readString();
        this.creationContent = source.readString();
        this.responder = source.readString();
        time = source.readLong();
        this.replyDate = time == -1 ? null : new Date(time);
        this.replyText = source.readString();
    }

    public MessageReport() {
    }

    protected MessageReport(Parcel in) {
        readFromParcel(in);
    }

    /**
     * createFromParcel goes through the protected constructor. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<MessageReport> CREATOR = new Parcelable.Creator<MessageReport>() {
        @Override
        public MessageReport createFromParcel(Parcel source) {
            return new MessageReport(source);
        }

        @Override
        public MessageReport[] newArray(int size) {
            return new MessageReport[size];
        }
    };
}
