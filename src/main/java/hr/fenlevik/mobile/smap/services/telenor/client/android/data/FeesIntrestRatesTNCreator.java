package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FeesIntrestRatesTN through its Parcel constructor and allocates typed FeesIntrestRatesTN
 * arrays.
 */
final class FeesIntrestRatesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FeesIntrestRatesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FeesIntrestRatesTN[i];
    }
}
