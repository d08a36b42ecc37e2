package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BeneficiaryTN through its Parcel constructor and allocates typed BeneficiaryTN arrays.
 */
final class BeneficiaryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BeneficiaryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BeneficiaryTN[i];
    }
}
