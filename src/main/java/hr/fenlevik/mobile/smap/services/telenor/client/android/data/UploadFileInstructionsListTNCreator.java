package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UploadFileInstructionsListTN through its Parcel constructor and allocates typed
 * UploadFileInstructionsListTN arrays.
 */
final class UploadFileInstructionsListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UploadFileInstructionsListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new UploadFileInstructionsListTN[i];
    }
}
