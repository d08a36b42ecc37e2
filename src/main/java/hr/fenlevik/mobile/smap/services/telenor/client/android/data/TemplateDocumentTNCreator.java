package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TemplateDocumentTN through its Parcel constructor and allocates typed TemplateDocumentTN
 * arrays.
 */
final class TemplateDocumentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TemplateDocumentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TemplateDocumentTN[i];
    }
}
