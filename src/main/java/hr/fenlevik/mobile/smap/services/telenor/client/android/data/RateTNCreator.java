package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RateTN through its Parcel constructor and allocates typed RateTN arrays.
 */
final class RateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RateTN[i];
    }
}
