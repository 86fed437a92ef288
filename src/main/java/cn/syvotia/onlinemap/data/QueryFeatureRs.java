/*
 * Feature query response holding a list of FeatureData wrappers, each of which carries one
 * attributes entity. Only that list is parcelled, so writeToParcel, readFromParcel and the Parcel
 * constructor behind CREATOR must stay in step on that single list.
 */
package cn.syvotia.onlinemap.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QueryFeatureRs<T extends BaseEntity> implements Parcelable {

    private List<FeatureData<T>> features;

    public List<FeatureData<T>> getFeatures() {
        return features;
    }

    public void setFeatures(List<FeatureData<T>> features) {
        this.features = features;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each FeatureData by its Parcelable class, which is why reading needs
        // the FeatureData class loader.
        dest.writeList(this.features);
    }

    public void readFromParcel(Parcel source) {
        // A fresh list replaces any existing one before it is filled, so reading into a reused
        // object does not merge old and new features.
        this.features = new ArrayList<>();
        source.readList(this.features, FeatureData.class.getClassLoader());
    }

    public QueryFeatureRs() {
    }

    protected QueryFeatureRs(Parcel in) {
        this.features = new ArrayList<>();
        in.readList(this.features, FeatureData.class.getClassLoader());
    }

    public static final Creator<QueryFeatureRs> CREATOR = new Creator<QueryFeatureRs>() {
        @Override
        public QueryFeatureRs createFromParcel(Parcel source) {
            return new QueryFeatureRs(source);
        }

        @Override
        public QueryFeatureRs[] newArray(int size) {
            return new QueryFeatureRs[size];
        }
    };
}
