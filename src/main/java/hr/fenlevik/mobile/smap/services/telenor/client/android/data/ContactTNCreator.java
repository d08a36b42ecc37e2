package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContactTN through its Parcel constructor and allocates typed ContactTN arrays.
 */
final class ContactTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContactTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContactTN[i];
    }
}
