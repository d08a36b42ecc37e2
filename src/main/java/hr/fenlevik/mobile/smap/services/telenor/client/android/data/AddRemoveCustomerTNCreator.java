package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AddRemoveCustomerTN through its Parcel constructor and allocates typed
 * AddRemoveCustomerTN arrays.
 */
final class AddRemoveCustomerTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AddRemoveCustomerTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AddRemoveCustomerTN[i];
    }
}
