package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MandateRequestsTN through its Parcel constructor and allocates typed MandateRequestsTN
 * arrays.
 */
final class MandateRequestsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MandateRequestsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new MandateRequestsTN[i];
    }
}
