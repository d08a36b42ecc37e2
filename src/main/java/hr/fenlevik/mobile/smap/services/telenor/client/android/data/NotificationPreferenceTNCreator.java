package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NotificationPreferenceTN through its Parcel constructor and allocates typed
 * NotificationPreferenceTN arrays.
 */
final class NotificationPreferenceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationPreferenceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new NotificationPreferenceTN[i];
    }
}
