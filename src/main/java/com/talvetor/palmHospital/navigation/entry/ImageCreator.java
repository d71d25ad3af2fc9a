/*
 * Parcelable creator for Image. The untyped createFromParcel and newArray delegate to typed
 * versions, which build an Image from the Parcel or allocate an array of null slots.
 */
package com.talvetor.palmHospital.navigation.entry;

import android.os.Parcel;
import android.os.Parcelable;

class ImageCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createImage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    public Image createImage(Parcel source) {
        return new Image(source);
    }

    public Image[] newImageArray(int size) {
        return new Image[size];
    }
}
