package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CardReservationTN through its Parcel constructor and allocates typed CardReservationTN
 * arrays.
 */
final class CardReservationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CardReservationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CardReservationTN[i];
    }
}
