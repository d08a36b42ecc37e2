package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerComplaintTN through its Parcel constructor and allocates typed
 * CustomerComplaintTN arrays.
 */
final class CustomerComplaintTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerComplaintTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerComplaintTN[i];
    }
}
