/*
 * Holds one map product record as Gson maps it from JSON keys of the same names, and carries it
 * through an Android Parcel. writeToParcel writes all seventeen fields in a fixed order.
 * readFromParcel and the Parcel constructor read them back in exactly that order, and CREATOR
 * builds new instances through that constructor. Adding, removing or reordering a field means
 * changing all three sequences together. Otherwise every value after the change shifts into the
 * wrong field, or a read runs past what was written.
 */
package cn.syvotia.onlinemap.map.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.onlinemap.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class MapProducts extends BaseEntity {
    /**
     * Boxed Integer, so a JSON object without this key leaves the field null instead of 0, and
     * writeValue/readValue carry that null through the parcel.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("siteId")
    private String siteId;
    @SerializedName("mapTitle")
    private String mapTitle;
    @SerializedName("titleImg")
    private String titleImg;
    @SerializedName("jpgUrl")
    private String jpgUrl;
    @SerializedName("epsUrl")
    private String epsUrl;
    @SerializedName("mapAbstract")
    private String mapAbstract;
    /**
     * Boxed like id for the same reason: these counts can be null and are parceled with writeValue
     * rather than writeInt.
     */
    @SerializedName("downloadCount")
    private Integer downloadCount;
    @SerializedName("viewCount")
    private Integer viewCount;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("mapCartographic")
    private String mapCartographic;
    @SerializedName("coverageArea")
    private String coverageArea;
    @SerializedName("serviceType")
    private String serviceType;
    /**
     * Kept as the raw string from JSON; nothing in this class parses it as a date.
     */
    @SerializedName("releaseTime")
    private String releaseTime;
    @SerializedName("releaseMechanism")
    private String releaseMechanism;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("remarks")
    private String remarks;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public void setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getJpgUrl() {
        return jpgUrl;
    }

    public void setJpgUrl(String jpgUrl) {
        this.jpgUrl = jpgUrl;
    }

    public String getEpsUrl() {
        return epsUrl;
    }

    public void setEpsUrl(String epsUrl) {
        this.epsUrl = epsUrl;
    }

    public String getMapAbstract() {
        return mapAbstract;
    }

    public void setMapAbstract(String mapAbstract) {
        this.mapAbstract = mapAbstract;
    }

    public Integer getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMapCartographic() {
        return mapCartographic;
    }

    public void setMapCartographic(String mapCartographic) {
        this.mapCartographic = mapCartographic;
    }

    public String getCoverageArea() {
        return coverageArea;
    }

    public void setCoverageArea(String coverageArea) {
        this.coverageArea = coverageArea;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getReleaseMechanism() {
        return releaseMechanism;
    }

    public void setReleaseMechanism(String releaseMechanism) {
        this.releaseMechanism = releaseMechanism;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue stores a type tag before the number so a null Integer survives the round
        // trip. writeString also accepts null for the text fields.
        dest.writeValue(this.id);
        dest.writeString(this.siteId);
        dest.writeString(this.mapTitle);
        dest.writeString(this.titleImg);
        dest.writeString(this.jpgUrl);
        dest.writeString(this.epsUrl);
        dest.writeString(this.mapAbstract);
        dest.writeValue(this.downloadCount);
        dest.writeValue(this.viewCount);
        dest.writeString(this.keyword);
        dest.writeString(this.mapCartographic);
        dest.writeString(this.coverageArea);
        dest.writeString(this.serviceType);
        dest.writeString(this.releaseTime);
        dest.writeString(this.releaseMechanism);
        dest.writeString(this.delFlag);
        dest.writeString(this.remarks);
    }

    @Override
    public void readFromParcel(Parcel source) {

        // Must mirror writeToParcel step by step, because a Parcel has no field names. For
        // example, downloadCount is the eighth value written, so it must be the eighth value read.
        // The cast is needed because readValue returns Object.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.siteId = source.readString();
        this.mapTitle = source.readString();
        this.titleImg = source.readString();
        this.jpgUrl = source.readString();
        this.epsUrl = source.readString();
        this.mapAbstract = source.readString();
        this.downloadCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.viewCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.keyword = source.readString();
        this.mapCartographic = source.readString();
        this.coverageArea = source.readString();
        this.serviceType = source.readString();
        this.releaseTime = source.readString();
        this.releaseMechanism = source.readString();
        this.delFlag = source.readString();
        this.remarks = source.readString();
    }

    /**
     * No-argument constructor for creating an empty record that Gson or callers then fill in.
     */
    public MapProducts() {
    }

    /**
     * Same read sequence as readFromParcel, used when a fresh instance is built from a parcel. It
     * is protected, so outside code goes through CREATOR.
     */
    protected MapProducts(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.siteId = in.readString();
        this.mapTitle = in.readString();
        this.titleImg = in.readString();
        this.jpgUrl = in.readString();
        this.epsUrl = in.readString();
        this.mapAbstract = in.readString();
        this.downloadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.viewCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.keyword = in.readString();
        this.mapCartographic = in.readString();
        this.coverageArea = in.readString();
        this.serviceType = in.readString();
        this.releaseTime = in.readString();
        this.releaseMechanism = in.readString();
        this.delFlag = in.readString();
        this.remarks = in.readString();
    }

    /**
     * Android looks up this static field to unparcel the type. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Parcelable.Creator<MapProducts> CREATOR = new Parcelable.Creator<MapProducts>() {
        @Override
        public MapProducts createFromParcel(Parcel source) {
            return new MapProducts(source);
        }

        @Override
        public MapProducts[] newArray(int size) {
            return new MapProducts[size];
        }
    };
}
