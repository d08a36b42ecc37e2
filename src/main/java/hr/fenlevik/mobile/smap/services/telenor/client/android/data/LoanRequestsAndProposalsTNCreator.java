package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LoanRequestsAndProposalsTN through its Parcel constructor and allocates typed
 * LoanRequestsAndProposalsTN arrays.
 */
final class LoanRequestsAndProposalsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LoanRequestsAndProposalsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LoanRequestsAndProposalsTN[i];
    }
}
