/*
 * Wraps one District as its attributes so it can travel through an Android Parcel. writeToParcel,
 * the Parcel constructor and readFromParcel each handle the same single parcelable field, so all
 * three must change together if a field is added.
 */
package cn.zenbeno.citypicker.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenbeno.citypicker.bean.District;

public class DistrictFeature implements Parcelable {

    private District attributes;

    public District getAttributes() {
        return attributes;
    }

    public void setAttributes(District attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker when attributes is null, so reading back yields
        // null rather than failing.
        dest.writeParcelable(this.attributes, flags);
    }

    public void readFromParcel(Parcel source) {
        // Refills an existing object the same way the Parcel constructor does; District's class
        // loader is passed so the nested District can be recreated.
        this.attributes = source.readParcelable(District.class.getClassLoader());
    }

    public DistrictFeature() {
    }

    protected DistrictFeature(Parcel in) {
        this.attributes = in.readParcelable(District.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<DistrictFeature> CREATOR = new Creator<DistrictFeature>() {
        @Override
        public DistrictFeature createFromParcel(Parcel source) {
            return new DistrictFeature(source);
        }

        @Override
        public DistrictFeature[] newArray(int size) {
            return new DistrictFeature[size];
        }
    };
}
