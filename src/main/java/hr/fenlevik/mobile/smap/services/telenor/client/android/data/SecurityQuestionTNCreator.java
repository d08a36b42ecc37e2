package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SecurityQuestionTN through its Parcel constructor and allocates typed SecurityQuestionTN
 * arrays.
 */
final class SecurityQuestionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SecurityQuestionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SecurityQuestionTN[i];
    }
}
