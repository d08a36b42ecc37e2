package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AddressCASTN through its Parcel constructor and allocates typed AddressCASTN arrays.
 */
final class AddressCASTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AddressCASTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AddressCASTN[i];
    }
}
