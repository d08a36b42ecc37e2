package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ServiceRequestTN through its Parcel constructor and allocates typed ServiceRequestTN
 * arrays.
 */
final class ServiceRequestTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ServiceRequestTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ServiceRequestTN[i];
    }
}
