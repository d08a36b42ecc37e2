package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderBankTN through its Parcel constructor and allocates typed PaymentOrderBankTN
 * arrays.
 */
final class PaymentOrderBankTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderBankTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderBankTN[i];
    }
}
