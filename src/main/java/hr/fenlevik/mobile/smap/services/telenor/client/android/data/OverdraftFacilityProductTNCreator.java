package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds OverdraftFacilityProductTN through its Parcel constructor and allocates typed
 * OverdraftFacilityProductTN arrays.
 */
final class OverdraftFacilityProductTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OverdraftFacilityProductTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new OverdraftFacilityProductTN[i];
    }
}
