package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RequestAndProposalTN through its Parcel constructor and allocates typed
 * RequestAndProposalTN arrays.
 */
final class RequestAndProposalTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RequestAndProposalTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RequestAndProposalTN[i];
    }
}
