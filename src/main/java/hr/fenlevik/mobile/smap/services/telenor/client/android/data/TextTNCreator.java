package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TextTN through its Parcel constructor and allocates typed TextTN arrays.
 */
final class TextTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TextTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TextTN[i];
    }
}
