package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BalanceTN through its Parcel constructor and allocates typed BalanceTN arrays.
 */
final class BalanceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BalanceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BalanceTN[i];
    }
}
