package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrencyInterestRateTN through its Parcel constructor and allocates typed
 * CurrencyInterestRateTN arrays.
 */
final class CurrencyInterestRateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrencyInterestRateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrencyInterestRateTN[i];
    }
}
