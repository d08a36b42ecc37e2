package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CampaignOfferInfoTN through its Parcel constructor and allocates typed
 * CampaignOfferInfoTN arrays.
 */
final class CampaignOfferInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CampaignOfferInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CampaignOfferInfoTN[i];
    }
}
