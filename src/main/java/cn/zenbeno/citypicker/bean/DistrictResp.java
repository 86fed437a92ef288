/*
 * Parcelable wrapper around a list of DistrictFeature items. The list is written as a typed list
 * and rebuilt through DistrictFeature.CREATOR, either by the Parcel constructor or by
 * readFromParcel on an existing instance.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenbeno.citypicker.data.model.DistrictFeature;

import java.util.List;

public class DistrictResp implements Parcelable {
    private List<DistrictFeature> features;

    public List<DistrictFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<DistrictFeature> features) {
        this.features = features;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a length of -1, and createTypedArrayList turns
        // that back into null, so a missing list survives the round trip as null rather than
        // empty.
        dest.writeTypedList(this.features);
    }

    /**
     * Replaces the current list with a new one read from the parcel instead of merging into it.
     */
    public void readFromParcel(Parcel source) {
        this.features = source.createTypedArrayList(DistrictFeature.CREATOR);
    }

    public DistrictResp() {
    }

    protected DistrictResp(Parcel in) {
        this.features = in.createTypedArrayList(DistrictFeature.CREATOR);
    }

    public static final Parcelable.Creator<DistrictResp> CREATOR = new Parcelable.Creator<DistrictResp>() {
        @Override
        public DistrictResp createFromParcel(Parcel source) {
            return new DistrictResp(source);
        }

        @Override
        public DistrictResp[] newArray(int size) {
            return new DistrictResp[size];
        }
    };
}
