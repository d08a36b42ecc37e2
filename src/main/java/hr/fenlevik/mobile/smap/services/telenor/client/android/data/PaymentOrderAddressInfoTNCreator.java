package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderAddressInfoTN through its Parcel constructor and allocates typed
 * PaymentOrderAddressInfoTN arrays.
 */
final class PaymentOrderAddressInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderAddressInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderAddressInfoTN[i];
    }
}
