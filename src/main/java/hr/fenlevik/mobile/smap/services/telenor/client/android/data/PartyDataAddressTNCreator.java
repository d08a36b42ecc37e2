package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyDataAddressTN through its Parcel constructor and allocates typed PartyDataAddressTN
 * arrays.
 */
final class PartyDataAddressTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyDataAddressTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyDataAddressTN[i];
    }
}
