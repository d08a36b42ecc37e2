package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CampaignResourceInfoTN through its Parcel constructor and allocates typed
 * CampaignResourceInfoTN arrays.
 */
final class CampaignResourceInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CampaignResourceInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CampaignResourceInfoTN[i];
    }
}
