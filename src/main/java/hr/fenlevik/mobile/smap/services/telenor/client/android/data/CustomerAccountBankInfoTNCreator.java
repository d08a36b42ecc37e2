package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerAccountBankInfoTN through its Parcel constructor and allocates typed
 * CustomerAccountBankInfoTN arrays.
 */
final class CustomerAccountBankInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerAccountBankInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerAccountBankInfoTN[i];
    }
}
