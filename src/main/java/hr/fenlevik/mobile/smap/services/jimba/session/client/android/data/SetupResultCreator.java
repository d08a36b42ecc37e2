package hr.fenlevik.mobile.smap.services.jimba.session.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SetupResult through its Parcel constructor and allocates typed SetupResult arrays.
 */
final class SetupResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SetupResult(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SetupResult[i];
    }
}
