package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CardTN through its Parcel constructor and allocates typed CardTN arrays.
 */
final class CardTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CardTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CardTN[i];
    }
}
