package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds QuestionsTN through its Parcel constructor and allocates typed QuestionsTN arrays.
 */
final class QuestionsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new QuestionsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new QuestionsTN[i];
    }
}
