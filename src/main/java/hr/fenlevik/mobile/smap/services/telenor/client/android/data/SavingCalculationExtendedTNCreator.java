package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavingCalculationExtendedTN through its Parcel constructor and allocates typed
 * SavingCalculationExtendedTN arrays.
 */
final class SavingCalculationExtendedTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavingCalculationExtendedTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SavingCalculationExtendedTN[i];
    }
}
