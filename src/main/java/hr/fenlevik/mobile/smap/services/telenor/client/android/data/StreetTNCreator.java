package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StreetTN through its Parcel constructor and allocates typed StreetTN arrays.
 */
final class StreetTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StreetTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new StreetTN[i];
    }
}
