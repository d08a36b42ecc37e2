package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ServiceFeeCalculationTN through its Parcel constructor and allocates typed
 * ServiceFeeCalculationTN arrays.
 */
final class ServiceFeeCalculationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ServiceFeeCalculationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ServiceFeeCalculationTN[i];
    }
}
