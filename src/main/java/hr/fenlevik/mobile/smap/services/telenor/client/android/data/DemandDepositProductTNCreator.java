package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DemandDepositProductTN through its Parcel constructor and allocates typed
 * DemandDepositProductTN arrays.
 */
final class DemandDepositProductTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemandDepositProductTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DemandDepositProductTN[i];
    }
}
