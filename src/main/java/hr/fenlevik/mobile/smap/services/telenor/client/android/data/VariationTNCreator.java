package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VariationTN through its Parcel constructor and allocates typed VariationTN arrays.
 */
final class VariationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VariationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new VariationTN[i];
    }
}
