package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocationProfileTN through its Parcel constructor and allocates typed LocationProfileTN
 * arrays.
 */
final class LocationProfileTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocationProfileTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LocationProfileTN[i];
    }
}
