package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EntryTN through its Parcel constructor and allocates typed EntryTN arrays.
 */
final class EntryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EntryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EntryTN[i];
    }
}
