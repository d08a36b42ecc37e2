package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AccountReservationTN through its Parcel constructor and allocates typed
 * AccountReservationTN arrays.
 */
final class AccountReservationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AccountReservationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AccountReservationTN[i];
    }
}
