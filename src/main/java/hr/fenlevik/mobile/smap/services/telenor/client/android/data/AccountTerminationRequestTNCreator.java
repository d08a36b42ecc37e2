package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AccountTerminationRequestTN through its Parcel constructor and allocates typed
 * AccountTerminationRequestTN arrays.
 */
final class AccountTerminationRequestTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AccountTerminationRequestTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AccountTerminationRequestTN[i];
    }
}
