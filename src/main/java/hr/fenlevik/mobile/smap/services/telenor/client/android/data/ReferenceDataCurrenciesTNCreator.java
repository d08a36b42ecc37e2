package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ReferenceDataCurrenciesTN through its Parcel constructor and allocates typed
 * ReferenceDataCurrenciesTN arrays.
 */
final class ReferenceDataCurrenciesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReferenceDataCurrenciesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ReferenceDataCurrenciesTN[i];
    }
}
