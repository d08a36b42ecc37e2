package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EmploymentInfoTN through its Parcel constructor and allocates typed EmploymentInfoTN
 * arrays.
 */
final class EmploymentInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EmploymentInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EmploymentInfoTN[i];
    }
}
