package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AnswersTN through its Parcel constructor and allocates typed AnswersTN arrays.
 */
final class AnswersTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AnswersTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AnswersTN[i];
    }
}
