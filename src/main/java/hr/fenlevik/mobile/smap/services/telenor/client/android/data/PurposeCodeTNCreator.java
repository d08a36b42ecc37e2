package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PurposeCodeTN through its Parcel constructor and allocates typed PurposeCodeTN arrays.
 */
final class PurposeCodeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PurposeCodeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PurposeCodeTN[i];
    }
}
