/*
 * Paged list response that adds a total count and rows of BaseEntity subtypes to the fields
 * BaseResponse carries. writeToParcel, readFromParcel and the Parcel constructor used by CREATOR
 * must all keep the same order: base fields, then total, then rows.
 */
package cn.syvotia.onlinemap.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonListRs<T extends BaseEntity> extends BaseResponse {


    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
        dest.writeList(this.rows);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.total = source.readInt();
        // Reading always installs a fresh ArrayList, so any rows list set earlier is replaced
        // rather than appended to.
        this.rows = new ArrayList<>();
        // BaseEntity's class loader is the one used to resolve each element's class while the rows
        // are rebuilt.
        source.readList(this.rows, BaseEntity.class.getClassLoader());
    }

    public CommonListRs() {
    }

    /**
     * Reads in the same order as writeToParcel: the base fields, then total, then rows.
     */
    protected CommonListRs(Parcel in) {
        super(in);
        this.total = in.readInt();
        this.rows = new ArrayList<>();
        in.readList(this.rows, BaseEntity.class.getClassLoader());
    }

    /**
     * CREATOR builds raw CommonListRs instances, because the element type parameter is not
     * recorded in the parcel.
     */
    public static final Parcelable.Creator<CommonListRs> CREATOR = new Parcelable.Creator<CommonListRs>() {
        @Override
        public CommonListRs createFromParcel(Parcel source) {
            return new CommonListRs(source);
        }

        @Override
        public CommonListRs[] newArray(int size) {
            return new CommonListRs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
