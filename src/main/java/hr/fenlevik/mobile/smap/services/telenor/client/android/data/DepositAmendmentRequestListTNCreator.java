package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DepositAmendmentRequestListTN through its Parcel constructor and allocates typed
 * DepositAmendmentRequestListTN arrays.
 */
final class DepositAmendmentRequestListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DepositAmendmentRequestListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DepositAmendmentRequestListTN[i];
    }
}
