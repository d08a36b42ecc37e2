package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerAccountDebtorTN through its Parcel constructor and allocates typed
 * CustomerAccountDebtorTN arrays.
 */
final class CustomerAccountDebtorTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerAccountDebtorTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerAccountDebtorTN[i];
    }
}
