package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CollectionTN through its Parcel constructor and allocates typed CollectionTN arrays.
 */
final class CollectionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CollectionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CollectionTN[i];
    }
}
