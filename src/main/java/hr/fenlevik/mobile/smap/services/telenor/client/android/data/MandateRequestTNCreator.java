package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MandateRequestTN through its Parcel constructor and allocates typed MandateRequestTN
 * arrays.
 */
final class MandateRequestTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MandateRequestTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new MandateRequestTN[i];
    }
}
