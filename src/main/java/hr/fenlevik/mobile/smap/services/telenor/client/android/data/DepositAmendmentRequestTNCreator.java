package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DepositAmendmentRequestTN through its Parcel constructor and allocates typed
 * DepositAmendmentRequestTN arrays.
 */
final class DepositAmendmentRequestTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DepositAmendmentRequestTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DepositAmendmentRequestTN[i];
    }
}
