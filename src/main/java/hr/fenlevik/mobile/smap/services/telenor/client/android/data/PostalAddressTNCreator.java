package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PostalAddressTN through its Parcel constructor and allocates typed PostalAddressTN
 * arrays.
 */
final class PostalAddressTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PostalAddressTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PostalAddressTN[i];
    }
}
