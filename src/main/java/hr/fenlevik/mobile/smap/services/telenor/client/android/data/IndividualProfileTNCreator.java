package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IndividualProfileTN through its Parcel constructor and allocates typed
 * IndividualProfileTN arrays.
 */
final class IndividualProfileTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IndividualProfileTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new IndividualProfileTN[i];
    }
}
