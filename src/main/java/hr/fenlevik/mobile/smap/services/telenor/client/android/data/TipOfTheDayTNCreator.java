package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TipOfTheDayTN through its Parcel constructor and allocates typed TipOfTheDayTN arrays.
 */
final class TipOfTheDayTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TipOfTheDayTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TipOfTheDayTN[i];
    }
}
