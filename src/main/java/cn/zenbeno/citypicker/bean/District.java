/*
 * Administrative district model filled by Gson from the keys in its annotations: code (pac),
 * names, sort index, center point and bounding box. Equality and hashing use pac alone, so
 * districts from different sources compare equal when their codes match. The level is derived
 * lazily from pac through DistrictLevelUtils and cached. The Parcel form carries pac, names,
 * level, index, box and checked flag, but not id, parentId or the center coordinates.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zenbeno.citypicker.DistrictLevelUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class District implements Parcelable, Cloneable{
    @SerializedName("id")
    private String id;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("adCode")
    private String pac;
    @SerializedName("adName")
    private String name;
    @SerializedName("adAlias")
    private String displayName;
    @SerializedName("sort")
    private String index;
    @SerializedName("coreLon")
    private double longitude;
    @SerializedName("coreLat")
    private double latitude;
    @SerializedName("westLon")
    private double xMin;
    @SerializedName("southLat")
    private double yMin;
    @SerializedName("eastLon")
    private double xMax;
    @SerializedName("northLat")
    private double yMax;
    /**
     * Cached result of getLevel, or null until first asked for or restored from a parcel.
     */
    private DistrictLevel level;
    private boolean checked;

    public District(String pac, String displayName) {
        this.pac = pac;
        this.displayName = displayName;
    }

    public District(String id, String name, String pac, String displayName) {
        this.id = id;
        this.name = name;
        this.pac = pac;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    public String getPac() {
        return pac;
    }

    public void setPac(String pac) {
        this.pac = pac;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Boxed array in the order west, south, east, north, that is xMin, yMin, xMax, yMax.
     */
    public Double[] getRect() {
        return new Double[]{xMin, yMin, xMax, yMax};
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public DistrictLevel getLevel() {
        // Computed once from pac; changing pac with setPac afterwards does not refresh the cached
        // level.
        if (level == null) {
            level = DistrictLevelUtils.getLevelByCode(this.pac);
        }
        return level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * True when pac is null or the empty string, whatever the other fields hold.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(pac);
    }

    public void setRect(double xMin, double yMin, double xMax, double yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    @Override
    public String toString() {
        return "District{" +
                "pac='" + pac + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", level=" + level +
                ", index='" + index + '\'' +
                '}';
    }

    @Override
    public Object clone() {
        // Shallow copy; all fields are strings, doubles, an enum or a boolean, so the copy shares
        // no mutable state. Null is returned only if the exception path is taken.
        District district = null;
        try {
            district = (District)super.clone();
        } catch(CloneNotSupportedException ignored) {

        }
        return district;
    }

    public District() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        District district = (District) o;
        // Only pac counts, consistent with hashCode; two districts with null pac are equal.
        return Objects.equals(pac, district.pac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match readFromParcel and the Parcel constructor exactly: pac, name,
        // displayName, level, index, xMin, xMax, yMin, yMax, checked. The box is written x-first,
        // unlike setRect's order.
        dest.writeString(this.pac);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        // Level goes as its ordinal, with -1 for null; a level never computed stays null on the
        // other side.
        dest.writeInt(this.level == null ? -1 : this.level.ordinal());
        dest.writeString(this.index);
        dest.writeDouble(this.xMin);
        dest.writeDouble(this.xMax);
        dest.writeDouble(this.yMin);
        dest.writeDouble(this.yMax);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites this instance in place; id, parentId, longitude and latitude are not in the
     * parcel and keep their current values.
     */
    public void readFromParcel(Parcel source) {
        this.pac = source.readString();
        this.name = source.readString();
        this.displayName = source.readString();
        int tmpLevel = source.readInt();
        this.level = tmpLevel == -1 ? null : DistrictLevel.values()[tmpLevel];
        this.index = source.readString();
        this.xMin = source.readDouble();
        this.xMax = source.readDouble();
        this.yMin = source.readDouble();
        this.yMax = source.readDouble();
        this.checked = source.readByte() != 0;
    }

    protected District(Parcel in) {
        this.pac = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        int tmpLevel = in.readInt();
        // The ordinal indexes values(), so it only decodes correctly while DistrictLevel's
        // declaration order is the same as at write time.
        this.level = tmpLevel == -1 ? null : DistrictLevel.values()[tmpLevel];
        this.index = in.readString();
        this.xMin = in.readDouble();
        this.xMax = in.readDouble();
        this.yMin = in.readDouble();
        this.yMax = in.readDouble();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<District> CREATOR = new Creator<District>() {
        @Override
        public District createFromParcel(Parcel source) {
            return new District(source);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };
}
