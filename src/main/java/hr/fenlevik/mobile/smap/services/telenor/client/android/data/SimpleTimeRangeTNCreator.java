package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SimpleTimeRangeTN through its Parcel constructor and allocates typed SimpleTimeRangeTN
 * arrays.
 */
final class SimpleTimeRangeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SimpleTimeRangeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SimpleTimeRangeTN[i];
    }
}
