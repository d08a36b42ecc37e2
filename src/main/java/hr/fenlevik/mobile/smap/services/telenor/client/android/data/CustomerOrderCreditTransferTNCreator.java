package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerOrderCreditTransferTN through its Parcel constructor and allocates typed
 * CustomerOrderCreditTransferTN arrays.
 */
final class CustomerOrderCreditTransferTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerOrderCreditTransferTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerOrderCreditTransferTN[i];
    }
}
