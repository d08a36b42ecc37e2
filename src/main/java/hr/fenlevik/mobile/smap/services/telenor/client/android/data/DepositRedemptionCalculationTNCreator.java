package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DepositRedemptionCalculationTN through its Parcel constructor and allocates typed
 * DepositRedemptionCalculationTN arrays.
 */
final class DepositRedemptionCalculationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DepositRedemptionCalculationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DepositRedemptionCalculationTN[i];
    }
}
