package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds P2PPaymentDataTN through its Parcel constructor and allocates typed P2PPaymentDataTN
 * arrays.
 */
final class P2PPaymentDataTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new P2PPaymentDataTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new P2PPaymentDataTN[i];
    }
}
