package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SurveySectionTN through its Parcel constructor and allocates typed SurveySectionTN
 * arrays.
 */
final class SurveySectionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SurveySectionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SurveySectionTN[i];
    }
}
