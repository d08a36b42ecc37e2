package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LinkTN through its Parcel constructor and allocates typed LinkTN arrays.
 */
final class LinkTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LinkTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LinkTN[i];
    }
}
