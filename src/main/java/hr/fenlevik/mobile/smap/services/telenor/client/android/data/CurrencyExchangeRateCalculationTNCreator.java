/*
 * Acts as the Parcelable.Creator for CurrencyExchangeRateCalculationTN, rebuilding instances from
 * a Parcel and sizing typed arrays.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeRateCalculationTN through its Parcel constructor and allocates typed
 * CurrencyExchangeRateCalculationTN arrays.
 */
final class CurrencyExchangeRateCalculationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeRateCalculationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        // For i = 3 this gives three null slots typed as CurrencyExchangeRateCalculationTN, which
        // the caller fills afterwards.
        return new CurrencyExchangeRateCalculationTN[i];
    }
}
