package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CriteriaOrder through its Parcel constructor and allocates typed CriteriaOrder arrays.
 */
final class CriteriaOrderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CriteriaOrder(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CriteriaOrder[i];
    }
}
