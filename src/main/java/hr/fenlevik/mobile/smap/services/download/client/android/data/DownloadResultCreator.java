package hr.fenlevik.mobile.smap.services.download.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DownloadResult through its Parcel constructor and allocates typed DownloadResult arrays.
 */
final class DownloadResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DownloadResult(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DownloadResult[i];
    }
}
