package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ReferenceDataCurrencyTN through its Parcel constructor and allocates typed
 * ReferenceDataCurrencyTN arrays.
 */
final class ReferenceDataCurrencyTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReferenceDataCurrencyTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ReferenceDataCurrencyTN[i];
    }
}
