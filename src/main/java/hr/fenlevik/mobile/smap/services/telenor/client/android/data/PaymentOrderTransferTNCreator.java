package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderTransferTN through its Parcel constructor and allocates typed
 * PaymentOrderTransferTN arrays.
 */
final class PaymentOrderTransferTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderTransferTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderTransferTN[i];
    }
}
