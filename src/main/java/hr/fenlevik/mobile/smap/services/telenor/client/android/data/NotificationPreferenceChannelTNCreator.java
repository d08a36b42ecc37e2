/*
 * Lets Android unmarshal NotificationPreferenceChannelTN; because the Creator is raw, callers must
 * cast the returned Object values.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NotificationPreferenceChannelTN through its Parcel constructor and allocates typed
 * NotificationPreferenceChannelTN arrays.
 */
final class NotificationPreferenceChannelTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads start at the parcel's current position, so it must point at this object's data.
        return new NotificationPreferenceChannelTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        // The array is typed so a NotificationPreferenceChannelTN[] cast succeeds; slots start
        // null, and a negative i throws NegativeArraySizeException.
        return new NotificationPreferenceChannelTN[i];
    }
}
