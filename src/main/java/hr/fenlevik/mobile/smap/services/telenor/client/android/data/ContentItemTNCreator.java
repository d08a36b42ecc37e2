package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContentItemTN through its Parcel constructor and allocates typed ContentItemTN arrays.
 */
final class ContentItemTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContentItemTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContentItemTN[i];
    }
}
