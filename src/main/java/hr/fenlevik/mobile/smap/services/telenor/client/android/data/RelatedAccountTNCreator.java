package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RelatedAccountTN through its Parcel constructor and allocates typed RelatedAccountTN
 * arrays.
 */
final class RelatedAccountTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RelatedAccountTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RelatedAccountTN[i];
    }
}
