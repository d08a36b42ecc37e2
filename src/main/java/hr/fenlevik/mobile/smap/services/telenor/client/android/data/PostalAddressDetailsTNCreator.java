package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PostalAddressDetailsTN through its Parcel constructor and allocates typed
 * PostalAddressDetailsTN arrays.
 */
final class PostalAddressDetailsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PostalAddressDetailsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PostalAddressDetailsTN[i];
    }
}
