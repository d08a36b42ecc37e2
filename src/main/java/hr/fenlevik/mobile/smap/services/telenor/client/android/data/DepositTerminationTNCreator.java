package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DepositTerminationTN through its Parcel constructor and allocates typed
 * DepositTerminationTN arrays.
 */
final class DepositTerminationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DepositTerminationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DepositTerminationTN[i];
    }
}
