package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TermLoanProductTN through its Parcel constructor and allocates typed TermLoanProductTN
 * arrays.
 */
final class TermLoanProductTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TermLoanProductTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TermLoanProductTN[i];
    }
}
