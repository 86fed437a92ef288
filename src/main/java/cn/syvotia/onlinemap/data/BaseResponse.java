package cn.syvotia.onlinemap.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Envelope every server reply shares: code is 200 on success and msg tells why otherwise.
 */
public class BaseResponse implements Parcelable {
    /**
     * These stay 0 and null until parsing or a parcel fills them.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Readers must take the values in this order: the int code first, then the msg string.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    /**
     * This overwrites both fields from the parcel's current position, in the order writeToParcel
     * writes them.
     */
    public void readFromParcel(Parcel source) {
        this.code = source.readInt();
        this.msg = source.readString();
    }

    public BaseResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: code, then msg. It does not call readFromParcel,
     * which subclasses override to read their own fields too.
     */
    protected BaseResponse(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    /**
     * This always builds a plain BaseResponse. A subclass without its own CREATOR comes back as a
     * BaseResponse with its extra fields lost.
     */
    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel source) {
            return new BaseResponse(source);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
