package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AccountStatementTN through its Parcel constructor and allocates typed AccountStatementTN
 * arrays.
 */
final class AccountStatementTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AccountStatementTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AccountStatementTN[i];
    }
}
