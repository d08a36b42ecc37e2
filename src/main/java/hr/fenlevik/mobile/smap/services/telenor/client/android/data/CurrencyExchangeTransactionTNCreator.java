package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeTransactionTN through its Parcel constructor and allocates typed
 * CurrencyExchangeTransactionTN arrays.
 */
final class CurrencyExchangeTransactionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeTransactionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyExchangeTransactionTN[i];
    }
}
