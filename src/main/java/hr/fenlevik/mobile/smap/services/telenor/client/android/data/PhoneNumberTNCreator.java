package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PhoneNumberTN through its Parcel constructor and allocates typed PhoneNumberTN arrays.
 */
final class PhoneNumberTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PhoneNumberTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PhoneNumberTN[i];
    }
}
