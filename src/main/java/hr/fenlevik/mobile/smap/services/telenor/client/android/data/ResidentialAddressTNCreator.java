package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ResidentialAddressTN through its Parcel constructor and allocates typed
 * ResidentialAddressTN arrays.
 */
final class ResidentialAddressTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ResidentialAddressTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ResidentialAddressTN[i];
    }
}
