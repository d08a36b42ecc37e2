package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RelatedCardTN through its Parcel constructor and allocates typed RelatedCardTN arrays.
 */
final class RelatedCardTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RelatedCardTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RelatedCardTN[i];
    }
}
