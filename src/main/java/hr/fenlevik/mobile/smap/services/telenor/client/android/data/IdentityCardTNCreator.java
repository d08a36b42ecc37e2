package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IdentityCardTN through its Parcel constructor and allocates typed IdentityCardTN arrays.
 */
final class IdentityCardTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IdentityCardTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new IdentityCardTN[i];
    }
}
