package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeOfferTN through its Parcel constructor and allocates typed
 * CurrencyExchangeOfferTN arrays.
 */
final class CurrencyExchangeOfferTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeOfferTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyExchangeOfferTN[i];
    }
}
