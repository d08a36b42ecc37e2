package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeStatusTN through its Parcel constructor and allocates typed
 * CurrencyExchangeStatusTN arrays.
 */
final class CurrencyExchangeStatusTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeStatusTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyExchangeStatusTN[i];
    }
}
