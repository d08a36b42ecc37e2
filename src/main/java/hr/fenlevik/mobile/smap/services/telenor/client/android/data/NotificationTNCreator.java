package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NotificationTN through its Parcel constructor and allocates typed NotificationTN arrays.
 */
final class NotificationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new NotificationTN[i];
    }
}
