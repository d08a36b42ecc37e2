package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EirTN through its Parcel constructor and allocates typed EirTN arrays.
 */
final class EirTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EirTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EirTN[i];
    }
}
