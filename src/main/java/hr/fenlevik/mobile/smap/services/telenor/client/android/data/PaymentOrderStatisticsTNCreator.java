package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderStatisticsTN through its Parcel constructor and allocates typed
 * PaymentOrderStatisticsTN arrays.
 */
final class PaymentOrderStatisticsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderStatisticsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderStatisticsTN[i];
    }
}
