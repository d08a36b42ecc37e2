/*
 * Wraps a list of CampaignOfferInfoTN entries so that it can cross Android Parcels as a count
 * followed by each entry; the Parcel constructor reads them back in the same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class CampaignOfferInfoItemsTN
implements IDataObject {
    public static final Parcelable.Creator<CampaignOfferInfoItemsTN> CREATOR = new CampaignOfferInfoItemsCreator();
    private ArrayList<CampaignOfferInfoTN> items;

    public CampaignOfferInfoItemsTN() {
    }

    public CampaignOfferInfoItemsTN(Parcel parcel) {
        // The count is unboxed, so it must be non-null; a count of 0 gives an empty list.
        int itemCount = (Integer)ParcelUtil.readObject(parcel);
        this.items = new ArrayList(itemCount);
        for (int index = 0; index < itemCount; ++index) {
            this.items.add(CampaignOfferInfoTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    /**
     * Never returns null, because a missing list is replaced by a stored empty one; writeToParcel
     * and toString rely on this.
     */
    public final ArrayList<CampaignOfferInfoTN> getItems() {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        return this.items;
    }

    public final void setItems(ArrayList<CampaignOfferInfoTN> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the list in ArrayList form, for example {"items":[]} when the list is empty.
        return "{\"items\":" + this.getItems() + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.getItems().size());
        Iterator<CampaignOfferInfoTN> iterator = this.getItems().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
    }

}
