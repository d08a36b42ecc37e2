package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyDataMandateTN through its Parcel constructor and allocates typed PartyDataMandateTN
 * arrays.
 */
final class PartyDataMandateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyDataMandateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyDataMandateTN[i];
    }
}
