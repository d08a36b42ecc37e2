/*
 * Acts as the Parcelable.Creator for CurrencyExchangeHistoryResultHolderTN, passing each Parcel to
 * its constructor.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyExchangeHistoryResultHolderTN through its Parcel constructor and allocates typed
 * CurrencyExchangeHistoryResultHolderTN arrays.
 */
final class CurrencyExchangeHistoryResultHolderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyExchangeHistoryResultHolderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        // Returns null slots of the concrete element type, so a caller can cast the result to
        // CurrencyExchangeHistoryResultHolderTN[] without a ClassCastException.
        return new CurrencyExchangeHistoryResultHolderTN[i];
    }
}
