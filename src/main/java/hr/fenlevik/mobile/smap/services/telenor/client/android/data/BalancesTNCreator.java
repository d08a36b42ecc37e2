package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BalancesTN through its Parcel constructor and allocates typed BalancesTN arrays.
 */
final class BalancesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BalancesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BalancesTN[i];
    }
}
