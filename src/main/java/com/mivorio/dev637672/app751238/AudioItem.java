/*
 * A Parcelable that carries no data. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip through a Parcel always yields a fresh, empty instance.
 */
package com.mivorio.dev637672.app751238;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel parcel) {
            return new AudioItem(parcel);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    /**
     * Private, so the only way to get an instance from outside is through CREATOR reading a
     * Parcel.
     */
    private AudioItem() {
    }

    private AudioItem(Parcel parcel) {
        this();
        // Nothing to read
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nothing to write
    }

}
