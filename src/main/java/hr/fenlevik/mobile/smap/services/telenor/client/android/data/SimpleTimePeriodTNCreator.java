package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SimpleTimePeriodTN through its Parcel constructor and allocates typed SimpleTimePeriodTN
 * arrays.
 */
final class SimpleTimePeriodTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SimpleTimePeriodTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SimpleTimePeriodTN[i];
    }
}
