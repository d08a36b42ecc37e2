package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BenefitTN through its Parcel constructor and allocates typed BenefitTN arrays.
 */
final class BenefitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BenefitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BenefitTN[i];
    }
}
