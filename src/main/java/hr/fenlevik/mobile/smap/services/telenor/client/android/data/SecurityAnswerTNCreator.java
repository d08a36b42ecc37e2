package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SecurityAnswerTN through its Parcel constructor and allocates typed SecurityAnswerTN
 * arrays.
 */
final class SecurityAnswerTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SecurityAnswerTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SecurityAnswerTN[i];
    }
}
