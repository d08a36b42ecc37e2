package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CreditorTN through its Parcel constructor and allocates typed CreditorTN arrays.
 */
final class CreditorTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CreditorTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CreditorTN[i];
    }
}
