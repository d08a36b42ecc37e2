package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NotificationPreferencesTN through its Parcel constructor and allocates typed
 * NotificationPreferencesTN arrays.
 */
final class NotificationPreferencesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationPreferencesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new NotificationPreferencesTN[i];
    }
}
