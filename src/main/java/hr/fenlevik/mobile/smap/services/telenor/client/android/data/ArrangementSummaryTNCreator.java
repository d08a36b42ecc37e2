package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ArrangementSummaryTN through its Parcel constructor and allocates typed
 * ArrangementSummaryTN arrays.
 */
final class ArrangementSummaryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ArrangementSummaryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ArrangementSummaryTN[i];
    }
}
