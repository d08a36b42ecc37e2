package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ForeignBookingItemTN through its Parcel constructor and allocates typed
 * ForeignBookingItemTN arrays.
 */
final class ForeignBookingItemTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ForeignBookingItemTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ForeignBookingItemTN[i];
    }
}
