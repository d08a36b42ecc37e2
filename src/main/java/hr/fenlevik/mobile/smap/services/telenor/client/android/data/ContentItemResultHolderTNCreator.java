package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContentItemResultHolderTN through its Parcel constructor and allocates typed
 * ContentItemResultHolderTN arrays.
 */
final class ContentItemResultHolderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContentItemResultHolderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContentItemResultHolderTN[i];
    }
}
