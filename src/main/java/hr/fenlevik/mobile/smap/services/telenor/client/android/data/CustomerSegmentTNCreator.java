package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerSegmentTN through its Parcel constructor and allocates typed CustomerSegmentTN
 * arrays.
 */
final class CustomerSegmentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerSegmentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerSegmentTN[i];
    }
}
