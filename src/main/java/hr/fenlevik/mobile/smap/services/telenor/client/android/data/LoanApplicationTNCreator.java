package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LoanApplicationTN through its Parcel constructor and allocates typed LoanApplicationTN
 * arrays.
 */
final class LoanApplicationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LoanApplicationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LoanApplicationTN[i];
    }
}
