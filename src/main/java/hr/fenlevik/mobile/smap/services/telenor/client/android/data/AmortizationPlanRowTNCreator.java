package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AmortizationPlanRowTN through its Parcel constructor and allocates typed
 * AmortizationPlanRowTN arrays.
 */
final class AmortizationPlanRowTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AmortizationPlanRowTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AmortizationPlanRowTN[i];
    }
}
