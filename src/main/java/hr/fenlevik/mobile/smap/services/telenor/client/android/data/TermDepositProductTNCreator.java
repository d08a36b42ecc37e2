package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TermDepositProductTN through its Parcel constructor and allocates typed
 * TermDepositProductTN arrays.
 */
final class TermDepositProductTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TermDepositProductTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TermDepositProductTN[i];
    }
}
