/*
 * Wrapper that holds one attributes entity of a BaseEntity type and is the element QueryFeatureRs
 * keeps in its features list. It implements Parcelable so it can be carried inside that list.
 */
package cn.syvotia.onlinemap.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatureData<T extends BaseEntity> implements Parcelable {
    private T attributes;

    public T getAttributes() {
        return attributes;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void readFromParcel(Parcel source) {
    }

    public FeatureData() {
    }

    protected FeatureData(Parcel in) {
    }

    /**
     * Parcel.readList in QueryFeatureRs uses this CREATOR to rebuild each list element through the
     * Parcel constructor.
     */
    public static final Creator<FeatureData> CREATOR = new Creator<FeatureData>() {
        @Override
        public FeatureData createFromParcel(Parcel source) {
            return new FeatureData(source);
        }

        @Override
        public FeatureData[] newArray(int size) {
            return new FeatureData[size];
        }
    };
}
