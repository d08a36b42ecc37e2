package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavingCalculationTN through its Parcel constructor and allocates typed
 * SavingCalculationTN arrays.
 */
final class SavingCalculationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavingCalculationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SavingCalculationTN[i];
    }
}
