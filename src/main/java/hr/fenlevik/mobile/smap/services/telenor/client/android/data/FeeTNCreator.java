package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FeeTN through its Parcel constructor and allocates typed FeeTN arrays.
 */
final class FeeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FeeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FeeTN[i];
    }
}
