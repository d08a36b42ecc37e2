package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SurveyInfoTN through its Parcel constructor and allocates typed SurveyInfoTN arrays.
 */
final class SurveyInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SurveyInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SurveyInfoTN[i];
    }
}
