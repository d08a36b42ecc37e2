package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderBalanceTransferTN through its Parcel constructor and allocates typed
 * PaymentOrderBalanceTransferTN arrays.
 */
final class PaymentOrderBalanceTransferTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderBalanceTransferTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderBalanceTransferTN[i];
    }
}
