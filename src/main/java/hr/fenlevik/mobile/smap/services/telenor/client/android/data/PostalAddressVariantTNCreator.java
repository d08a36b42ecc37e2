package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Postal_AddressTN through its Parcel constructor and allocates typed Postal_AddressTN
 * arrays.
 */
final class PostalAddressVariantTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Postal_AddressTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new Postal_AddressTN[i];
    }
}
