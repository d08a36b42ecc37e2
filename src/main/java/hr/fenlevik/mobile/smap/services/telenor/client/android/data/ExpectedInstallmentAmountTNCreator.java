package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ExpectedInstallmentAmountTN through its Parcel constructor and allocates typed
 * ExpectedInstallmentAmountTN arrays.
 */
final class ExpectedInstallmentAmountTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ExpectedInstallmentAmountTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ExpectedInstallmentAmountTN[i];
    }
}
