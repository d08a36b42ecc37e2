package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyProfileArrangementInfoTN through its Parcel constructor and allocates typed
 * PartyProfileArrangementInfoTN arrays.
 */
final class PartyProfileArrangementInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PartyProfileArrangementInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PartyProfileArrangementInfoTN[i];
    }
}
