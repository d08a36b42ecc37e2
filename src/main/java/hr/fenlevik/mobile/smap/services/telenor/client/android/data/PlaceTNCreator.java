package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PlaceTN through its Parcel constructor and allocates typed PlaceTN arrays.
 */
final class PlaceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PlaceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PlaceTN[i];
    }
}
