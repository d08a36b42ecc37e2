package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SurveyQuestionWithAnswerTN through its Parcel constructor and allocates typed
 * SurveyQuestionWithAnswerTN arrays.
 */
final class SurveyQuestionWithAnswerTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SurveyQuestionWithAnswerTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SurveyQuestionWithAnswerTN[i];
    }
}
