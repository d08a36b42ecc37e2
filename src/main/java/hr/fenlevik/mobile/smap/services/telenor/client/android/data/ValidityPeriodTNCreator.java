package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ValidityPeriodTN through its Parcel constructor and allocates typed ValidityPeriodTN
 * arrays.
 */
final class ValidityPeriodTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ValidityPeriodTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ValidityPeriodTN[i];
    }
}
