package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderBankInfoTN through its Parcel constructor and allocates typed
 * PaymentOrderBankInfoTN arrays.
 */
final class PaymentOrderBankInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderBankInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderBankInfoTN[i];
    }
}
