/*
 * Rebuilds ATMTN objects from a Parcel through ATMTN's Parcel constructor, and allocates ATMTN
 * arrays of the requested length.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ATMCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ATMTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ATMTN[i];
    }
}
