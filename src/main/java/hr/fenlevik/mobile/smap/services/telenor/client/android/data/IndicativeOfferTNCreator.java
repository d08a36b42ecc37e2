package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IndicativeOfferTN through its Parcel constructor and allocates typed IndicativeOfferTN
 * arrays.
 */
final class IndicativeOfferTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IndicativeOfferTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new IndicativeOfferTN[i];
    }
}
