/*
 * Parcelable value holder for a district type's prefix, name and integer index, copied field by
 * field to and from a Parcel.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictType implements Parcelable {
    private String preFix;
    private String name;
    /**
     * Defaults to 0 when set neither directly nor from a parcel.
     */
    private int index;

    public String getPreFix() {
        return preFix;
    }

    public void setPreFix(String preFix) {
        this.preFix = preFix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as preFix, name, index; the Parcel constructor reads them back in the
        // same order, and any change must keep both sides aligned.
        dest.writeString(this.preFix);
        dest.writeString(this.name);
        dest.writeInt(this.index);
    }

    /**
     * Leaves both strings null and index 0 until the setters are called.
     */
    public DistrictType() {
    }

    protected DistrictType(Parcel in) {
        this.preFix = in.readString();
        this.name = in.readString();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<DistrictType> CREATOR = new Parcelable.Creator<DistrictType>() {
        @Override
        public DistrictType createFromParcel(Parcel source) {
            return new DistrictType(source);
        }

        @Override
        public DistrictType[] newArray(int size) {
            return new DistrictType[size];
        }
    };
}
