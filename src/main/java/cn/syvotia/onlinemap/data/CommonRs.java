/*
 * Generic response envelope with a total, a single data payload of type T and a rows payload of
 * type R. Each endpoint chooses its own T and R, for example a list in data with Integer rows, or
 * the reverse. Parcel writing and both reading paths keep one order: base fields, then total.
 */
package cn.syvotia.onlinemap.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonRs<T, R> extends BaseResponse {


    /**
     * Starts at -1, and Gson leaves that value in place when the JSON has no total, because the
     * no-argument constructor runs first. This lets a caller tell an absent count from a real
     * zero.
     */
    private int total = -1;
    private T data;
    private R rows;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public R getRows() {
        return rows;
    }

    public void setRows(R rows) {
        this.rows = rows;
    }


    @Override
    public String toString() {
        return "CommonRs{" +
                "total=" + total +
                ", data=" + data +
                ", rows=" + rows +
                '}';
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);

    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.total =  source.readInt();

    }

    public CommonRs() {
    }

    /**
     * Reads the base fields before total, matching writeToParcel, so that every following value
     * lines up.
     */
    protected CommonRs(Parcel in) {
        super(in);

        this.total = in.readInt();
    }

    /**
     * CREATOR returns raw instances, since T and R are not recorded in the parcel.
     */
    public static final Parcelable.Creator<CommonRs> CREATOR = new Parcelable.Creator<CommonRs>() {
        @Override
        public CommonRs createFromParcel(Parcel source) {
            return new CommonRs(source);
        }

        @Override
        public CommonRs[] newArray(int size) {
            return new CommonRs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
