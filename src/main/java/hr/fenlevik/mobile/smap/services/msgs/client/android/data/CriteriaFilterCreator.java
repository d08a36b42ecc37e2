package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CriteriaFilter through its Parcel constructor and allocates typed CriteriaFilter arrays.
 */
final class CriteriaFilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CriteriaFilter(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CriteriaFilter[i];
    }
}
