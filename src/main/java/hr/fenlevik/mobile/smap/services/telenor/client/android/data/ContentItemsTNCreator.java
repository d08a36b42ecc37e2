package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContentItemsTN through its Parcel constructor and allocates typed ContentItemsTN arrays.
 */
final class ContentItemsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContentItemsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContentItemsTN[i];
    }
}
