package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CreditFacilityProductTN through its Parcel constructor and allocates typed
 * CreditFacilityProductTN arrays.
 */
final class CreditFacilityProductTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CreditFacilityProductTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CreditFacilityProductTN[i];
    }
}
