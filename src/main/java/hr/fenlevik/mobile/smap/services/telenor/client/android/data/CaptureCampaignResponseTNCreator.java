package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CaptureCampaignResponseTN through its Parcel constructor and allocates typed
 * CaptureCampaignResponseTN arrays.
 */
final class CaptureCampaignResponseTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CaptureCampaignResponseTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CaptureCampaignResponseTN[i];
    }
}
