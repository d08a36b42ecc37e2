package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CampaignOfferListTN through its Parcel constructor and allocates typed
 * CampaignOfferListTN arrays.
 */
final class CampaignOfferListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CampaignOfferListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CampaignOfferListTN[i];
    }
}
