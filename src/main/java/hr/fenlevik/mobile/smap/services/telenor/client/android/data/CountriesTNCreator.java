package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CountriesTN through its Parcel constructor and allocates typed CountriesTN arrays.
 */
final class CountriesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CountriesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CountriesTN[i];
    }
}
