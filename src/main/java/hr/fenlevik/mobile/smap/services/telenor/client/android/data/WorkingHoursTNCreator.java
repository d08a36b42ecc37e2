package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WorkingHoursTN through its Parcel constructor and allocates typed WorkingHoursTN arrays.
 */
final class WorkingHoursTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WorkingHoursTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new WorkingHoursTN[i];
    }
}
