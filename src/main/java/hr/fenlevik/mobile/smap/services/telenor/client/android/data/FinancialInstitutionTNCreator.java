package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FinancialInstitutionTN through its Parcel constructor and allocates typed
 * FinancialInstitutionTN arrays.
 */
final class FinancialInstitutionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FinancialInstitutionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FinancialInstitutionTN[i];
    }
}
