package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyDataContactTN through its Parcel constructor and allocates typed PartyDataContactTN
 * arrays.
 */
final class PartyDataContactTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyDataContactTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyDataContactTN[i];
    }
}
