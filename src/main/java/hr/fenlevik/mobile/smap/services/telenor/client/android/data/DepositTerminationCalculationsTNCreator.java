/*
 * Supplies Android's unmarshalling hooks for DepositTerminationCalculationsTN; because the Creator
 * is raw, both methods return Object, so callers must cast the results.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DepositTerminationCalculationsTN through its Parcel constructor and allocates typed
 * DepositTerminationCalculationsTN arrays.
 */
final class DepositTerminationCalculationsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DepositTerminationCalculationsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        // Every slot starts as null, and a negative i throws NegativeArraySizeException.
        return new DepositTerminationCalculationsTN[i];
    }
}
