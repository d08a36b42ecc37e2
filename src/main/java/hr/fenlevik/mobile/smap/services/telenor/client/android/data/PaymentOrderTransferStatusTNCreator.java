package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderTransferStatusTN through its Parcel constructor and allocates typed
 * PaymentOrderTransferStatusTN arrays.
 */
final class PaymentOrderTransferStatusTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderTransferStatusTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderTransferStatusTN[i];
    }
}
