package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyTN through its Parcel constructor and allocates typed CurrencyTN arrays.
 */
final class CurrencyTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyTN[i];
    }
}
