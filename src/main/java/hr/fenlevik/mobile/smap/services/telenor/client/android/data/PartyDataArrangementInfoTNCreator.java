package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyDataArrangementInfoTN through its Parcel constructor and allocates typed
 * PartyDataArrangementInfoTN arrays.
 */
final class PartyDataArrangementInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyDataArrangementInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyDataArrangementInfoTN[i];
    }
}
