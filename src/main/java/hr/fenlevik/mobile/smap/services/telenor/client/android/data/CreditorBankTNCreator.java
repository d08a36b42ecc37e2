package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CreditorBankTN through its Parcel constructor and allocates typed CreditorBankTN arrays.
 */
final class CreditorBankTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CreditorBankTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CreditorBankTN[i];
    }
}
