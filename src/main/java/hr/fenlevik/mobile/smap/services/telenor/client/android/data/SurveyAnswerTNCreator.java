package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SurveyAnswerTN through its Parcel constructor and allocates typed SurveyAnswerTN arrays.
 */
final class SurveyAnswerTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SurveyAnswerTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SurveyAnswerTN[i];
    }
}
