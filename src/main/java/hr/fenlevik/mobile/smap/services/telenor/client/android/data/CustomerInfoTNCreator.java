package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerInfoTN through its Parcel constructor and allocates typed CustomerInfoTN arrays.
 */
final class CustomerInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerInfoTN[i];
    }
}
