package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContactPersonTN through its Parcel constructor and allocates typed ContactPersonTN
 * arrays.
 */
final class ContactPersonTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContactPersonTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContactPersonTN[i];
    }
}
