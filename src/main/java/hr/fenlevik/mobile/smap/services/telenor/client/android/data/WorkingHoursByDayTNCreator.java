package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WorkingHoursByDayTN through its Parcel constructor and allocates typed
 * WorkingHoursByDayTN arrays.
 */
final class WorkingHoursByDayTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WorkingHoursByDayTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new WorkingHoursByDayTN[i];
    }
}
