/*
 * Carries one imagery period as a time string plus its description and can cross Android component
 * boundaries as a Parcelable. The fields are written and read in the same order, time then des, by
 * writeToParcel, readFromParcel and the Parcel constructor. Changing the order in one of them
 * without the others would swap or shift the values.
 */
package cn.syvotia.onlinemap.imageryCompare;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageryTime implements Parcelable {


    /**
     * Rebuilds instances through the Parcel constructor when the system unpacks a bundle.
     */
    public static final Creator<ImageryTime> CREATOR = new Creator<ImageryTime>() {
        @Override
        public ImageryTime createFromParcel(Parcel source) {
            return new ImageryTime(source);
        }

        @Override
        public ImageryTime[] newArray(int size) {
            return new ImageryTime[size];
        }
    };
    private String time;
    private String des;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.des);
    }

    public void readFromParcel(Parcel source) {
        this.time = source.readString();
        this.des = source.readString();
    }

    public ImageryTime() {
    }

    protected ImageryTime(Parcel in) {
        this.time = in.readString();
        this.des = in.readString();
    }
}
