package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CountryTN through its Parcel constructor and allocates typed CountryTN arrays.
 */
final class CountryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CountryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CountryTN[i];
    }
}
