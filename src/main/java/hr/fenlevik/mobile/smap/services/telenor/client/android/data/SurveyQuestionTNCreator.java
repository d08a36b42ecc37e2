package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SurveyQuestionTN through its Parcel constructor and allocates typed SurveyQuestionTN
 * arrays.
 */
final class SurveyQuestionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SurveyQuestionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SurveyQuestionTN[i];
    }
}
