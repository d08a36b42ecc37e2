package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerFinancialDataTN through its Parcel constructor and allocates typed
 * CustomerFinancialDataTN arrays.
 */
final class CustomerFinancialDataTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerFinancialDataTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerFinancialDataTN[i];
    }
}
