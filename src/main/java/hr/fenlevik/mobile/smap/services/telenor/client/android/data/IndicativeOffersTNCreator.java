package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IndicativeOffersTN through its Parcel constructor and allocates typed IndicativeOffersTN
 * arrays.
 */
final class IndicativeOffersTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IndicativeOffersTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new IndicativeOffersTN[i];
    }
}
