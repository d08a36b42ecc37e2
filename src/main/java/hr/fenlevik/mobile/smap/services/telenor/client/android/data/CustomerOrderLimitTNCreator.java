package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerOrderLimitTN through its Parcel constructor and allocates typed
 * CustomerOrderLimitTN arrays.
 */
final class CustomerOrderLimitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerOrderLimitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerOrderLimitTN[i];
    }
}
