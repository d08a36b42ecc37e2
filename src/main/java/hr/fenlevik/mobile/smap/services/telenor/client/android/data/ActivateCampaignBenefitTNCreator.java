package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ActivateCampaignBenefitTN through its Parcel constructor and allocates typed
 * ActivateCampaignBenefitTN arrays.
 */
final class ActivateCampaignBenefitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ActivateCampaignBenefitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ActivateCampaignBenefitTN[i];
    }
}
