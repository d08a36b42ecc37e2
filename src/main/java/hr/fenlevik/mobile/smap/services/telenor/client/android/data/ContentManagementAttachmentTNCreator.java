package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ContentManagementAttachmentTN through its Parcel constructor and allocates typed
 * ContentManagementAttachmentTN arrays.
 */
final class ContentManagementAttachmentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ContentManagementAttachmentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ContentManagementAttachmentTN[i];
    }
}
