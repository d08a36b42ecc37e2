package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CampaignResourceInfoItemsTN through its Parcel constructor and allocates typed
 * CampaignResourceInfoItemsTN arrays.
 */
final class CampaignResourceInfoItemsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CampaignResourceInfoItemsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CampaignResourceInfoItemsTN[i];
    }
}
