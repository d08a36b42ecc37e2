package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeResultHolderTN through its Parcel constructor and allocates typed
 * CurrencyExchangeResultHolderTN arrays.
 */
final class CurrencyExchangeResultHolderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeResultHolderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyExchangeResultHolderTN[i];
    }
}
