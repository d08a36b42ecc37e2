package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyIdentificationTN through its Parcel constructor and allocates typed
 * PartyIdentificationTN arrays.
 */
final class PartyIdentificationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyIdentificationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyIdentificationTN[i];
    }
}
