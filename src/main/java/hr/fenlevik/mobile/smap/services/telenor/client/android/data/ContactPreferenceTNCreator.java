package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContactPreferenceTN through its Parcel constructor and allocates typed
 * ContactPreferenceTN arrays.
 */
final class ContactPreferenceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContactPreferenceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContactPreferenceTN[i];
    }
}
