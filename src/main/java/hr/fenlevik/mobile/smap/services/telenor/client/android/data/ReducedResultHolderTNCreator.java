package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ReducedResultHolderTN through its Parcel constructor and allocates typed
 * ReducedResultHolderTN arrays.
 */
final class ReducedResultHolderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReducedResultHolderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ReducedResultHolderTN[i];
    }
}
