package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerSurveyTN through its Parcel constructor and allocates typed CustomerSurveyTN
 * arrays.
 */
final class CustomerSurveyTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerSurveyTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerSurveyTN[i];
    }
}
