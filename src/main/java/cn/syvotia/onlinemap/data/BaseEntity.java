package cn.syvotia.onlinemap.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the list row entities; subclasses write their own fields and may refill an instance
 * through readFromParcel.
 */
public abstract class BaseEntity implements Parcelable {

    /**
     * Subclasses call this first, then set their own fields.
     */
    public BaseEntity() {
    }

    /**
     * Refills this instance from a parcel; the base has no fields of its own.
     */
    public void readFromParcel(Parcel source) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
