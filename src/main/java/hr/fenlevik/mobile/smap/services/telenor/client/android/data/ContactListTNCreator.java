package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContactListTN through its Parcel constructor and allocates typed ContactListTN arrays.
 */
final class ContactListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContactListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContactListTN[i];
    }
}
