package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyTypeTN through its Parcel constructor and allocates typed CurrencyTypeTN arrays.
 */
final class CurrencyTypeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyTypeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyTypeTN[i];
    }
}
