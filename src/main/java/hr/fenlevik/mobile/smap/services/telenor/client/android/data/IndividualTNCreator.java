package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IndividualTN through its Parcel constructor and allocates typed IndividualTN arrays.
 */
final class IndividualTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IndividualTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new IndividualTN[i];
    }
}
