package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TotalSummaryTN through its Parcel constructor and allocates typed TotalSummaryTN arrays.
 */
final class TotalSummaryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TotalSummaryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TotalSummaryTN[i];
    }
}
