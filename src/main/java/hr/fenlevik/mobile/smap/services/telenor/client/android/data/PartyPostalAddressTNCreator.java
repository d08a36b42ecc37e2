package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyPostalAddressTN through its Parcel constructor and allocates typed
 * PartyPostalAddressTN arrays.
 */
final class PartyPostalAddressTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyPostalAddressTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyPostalAddressTN[i];
    }
}
