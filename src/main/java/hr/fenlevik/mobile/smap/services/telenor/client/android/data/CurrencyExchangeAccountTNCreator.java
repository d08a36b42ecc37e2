package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeAccountTN through its Parcel constructor and allocates typed
 * CurrencyExchangeAccountTN arrays.
 */
final class CurrencyExchangeAccountTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeAccountTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyExchangeAccountTN[i];
    }
}
