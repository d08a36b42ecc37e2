package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NullableCurrencyTN through its Parcel constructor and allocates typed NullableCurrencyTN
 * arrays.
 */
final class NullableCurrencyTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NullableCurrencyTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new NullableCurrencyTN[i];
    }
}
