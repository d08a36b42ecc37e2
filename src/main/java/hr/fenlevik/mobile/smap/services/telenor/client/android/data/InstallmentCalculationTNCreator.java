package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds InstallmentCalculationTN through its Parcel constructor and allocates typed
 * InstallmentCalculationTN arrays.
 */
final class InstallmentCalculationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new InstallmentCalculationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new InstallmentCalculationTN[i];
    }
}
