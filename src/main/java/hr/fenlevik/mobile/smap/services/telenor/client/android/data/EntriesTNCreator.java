package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EntriesTN through its Parcel constructor and allocates typed EntriesTN arrays.
 */
final class EntriesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EntriesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EntriesTN[i];
    }
}
