package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeRateTN through its Parcel constructor and allocates typed
 * CurrencyExchangeRateTN arrays.
 */
final class CurrencyExchangeRateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeRateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyExchangeRateTN[i];
    }
}
