package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TotalEntryTN through its Parcel constructor and allocates typed TotalEntryTN arrays.
 */
final class TotalEntryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TotalEntryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TotalEntryTN[i];
    }
}
