package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RegisteredAliasesListTN through its Parcel constructor and allocates typed
 * RegisteredAliasesListTN arrays.
 */
final class RegisteredAliasesListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RegisteredAliasesListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RegisteredAliasesListTN[i];
    }
}
