package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PiwikEventTN through its Parcel constructor and allocates typed PiwikEventTN arrays.
 */
final class PiwikEventTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PiwikEventTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PiwikEventTN[i];
    }
}
