package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocationTN through its Parcel constructor and allocates typed LocationTN arrays.
 */
final class LocationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LocationTN[i];
    }
}
