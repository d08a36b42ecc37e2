package hr.telleza.android.jimba.telenor.lbs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TelenorPOI from a parcel. newArray gives the typed array that Parcel array reads
 * need.
 */
final class TelenorPOICreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel source) {

        return new TelenorPOI(source);
    }

    @Override
    public final Object[] newArray(final int size) {

        return new TelenorPOI[size];
    }
}
