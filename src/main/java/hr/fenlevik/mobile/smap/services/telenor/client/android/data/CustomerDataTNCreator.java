package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerDataTN through its Parcel constructor and allocates typed CustomerDataTN arrays.
 */
final class CustomerDataTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerDataTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerDataTN[i];
    }
}
