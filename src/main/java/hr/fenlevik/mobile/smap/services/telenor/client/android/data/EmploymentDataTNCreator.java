package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EmploymentDataTN through its Parcel constructor and allocates typed EmploymentDataTN
 * arrays.
 */
final class EmploymentDataTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EmploymentDataTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EmploymentDataTN[i];
    }
}
