package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrentAccountProductTN through its Parcel constructor and allocates typed
 * CurrentAccountProductTN arrays.
 */
final class CurrentAccountProductTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrentAccountProductTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrentAccountProductTN[i];
    }
}
