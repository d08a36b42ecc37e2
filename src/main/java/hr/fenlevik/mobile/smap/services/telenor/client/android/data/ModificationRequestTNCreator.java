package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ModificationRequestTN through its Parcel constructor and allocates typed
 * ModificationRequestTN arrays.
 */
final class ModificationRequestTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ModificationRequestTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ModificationRequestTN[i];
    }
}
