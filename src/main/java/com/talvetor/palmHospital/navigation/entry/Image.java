package com.talvetor.palmHospital.navigation.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery picture, kept as an asset file name; the path is the name opened from the assets.
 */
public class Image implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ImageCreator();

    private int id;
    private String fileName;

    public Image() {
    }

    Image(Parcel source) {
        id = source.readInt();
        fileName = source.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fileName);
    }
}
