package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyIdentifierTN through its Parcel constructor and allocates typed PartyIdentifierTN
 * arrays.
 */
final class PartyIdentifierTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyIdentifierTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyIdentifierTN[i];
    }
}
